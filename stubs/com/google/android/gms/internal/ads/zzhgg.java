// Stand-in for a Play Services ads internal builder check (ads are not served): zzc throws when a required module was not set.
package com.google.android.gms.internal.ads;

public final class zzhgg {
    private zzhgg() {
    }

    public static <T> void zzc(T module, Class<T> type) {
        if (module == null) {
            throw new IllegalStateException(type.getCanonicalName() + " must be set");
        }
    }
}

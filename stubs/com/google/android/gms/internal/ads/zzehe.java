// Stand-in for a Play Services ads internal singleton the ads component builder passes on (ads are not served): zza() = the instance.
package com.google.android.gms.internal.ads;

public final class zzehe {
    private static final zzehe INSTANCE = new zzehe();

    private zzehe() {
    }

    public static zzehe zza() {
        return INSTANCE;
    }
}

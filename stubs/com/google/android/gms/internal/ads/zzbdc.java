// Stand-in for Play Services ads internal flag keys (ads are not served).
package com.google.android.gms.internal.ads;

public final class zzbdc {
    public static final Object zzlK = "zzlK";

    private zzbdc() {
    }

    public static final Object zzjV = "zzjV";
    public static final Object zzjW = "zzjW";
}

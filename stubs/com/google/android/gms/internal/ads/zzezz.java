// Stand-in for a Play Services ads internal ads provider interface (ads are not served): zza() and zza_3() hand out provided values.
package com.google.android.gms.internal.ads;

public interface zzezz {
    zzfbk zza();

    zzeky zza_3();
}

// Stand-in for a Play Services ads internal ads provider interface (ads are not served): zzb() hands out a provided value.
package com.google.android.gms.internal.ads;

public interface zzfbn {
    zzfbq zzb();
}

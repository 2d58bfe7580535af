// Stand-in for a Play Services ads internal overlay event listener (ads are not served).
package com.google.android.gms.internal.ads;

public interface zzfts {
    void zza(zzftr event);
}

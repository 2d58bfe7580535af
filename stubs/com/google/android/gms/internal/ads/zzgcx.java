// Stand-in for Play Services ads' future callback (ads are not served): zza on failure, zzb on
// success.
package com.google.android.gms.internal.ads;

public interface zzgcx<V> {
    void zza(Throwable t);

    void zzb(V result);
}

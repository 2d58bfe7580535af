// Stand-in for a Play Services ads internal ads component builder interface (ads are not served): the request setters.
package com.google.android.gms.internal.ads;

public interface zzcuw {
    zzcuw zza(zzeyr config);

    zzcuw zzb(zzezo info);
}

// Stand-in for a Play Services ads internal ads component builder interface (ads are not served): the module setters and build (zzh).
package com.google.android.gms.internal.ads;

public interface zzdgt extends zzcuw {
    zzdgt zzc(zzcok module);

    zzdgt zzd(zzdgp module);

    zzdgt zze(zzdbp module);

    zzdgt zzf(zzcva module);

    zzdgu zzh();
}

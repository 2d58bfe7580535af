// Stand-in for a Play Services ads internal provider (ads are not served): zzb() gives the provided value.
package com.google.android.gms.internal.ads;

public interface zzhgh {
    Object zzb();
}

// Stand-in for a Play Services ads internal listener (ads are not served).
package com.google.android.gms.internal.ads;

public interface zzaqf {
    void zza(zzaqk response);
}

// Stand-in for a Play Services ads internal module the ads component builder creates new (ads are not served): carries nothing.
package com.google.android.gms.internal.ads;

public class zzcsb {
    public zzcsb() {
    }
}

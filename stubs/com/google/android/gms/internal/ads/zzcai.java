// Stand-in for a Play Services ads internal future (ads are not served): keeps what it is given.
package com.google.android.gms.internal.ads;

public class zzcai {
    public Object value;

    public void zzd(Object value) {
        this.value = value;
    }
}

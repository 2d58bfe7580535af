// Stand-in for a Play Services ads internal overlay event (ads are not served): a code and a value.
package com.google.android.gms.internal.ads;

public class zzftr {
    private final int code;
    private final String value;

    public zzftr(int code, String value) {
        this.code = code;
        this.value = value;
    }

    public int zza() {
        return code;
    }

    public String zzb() {
        return value;
    }
}

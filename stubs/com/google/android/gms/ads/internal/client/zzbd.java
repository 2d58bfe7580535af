// Stand-in for Play Services ads internal flag store (ads are not served): every flag reads false.
package com.google.android.gms.ads.internal.client;

public final class zzbd {
    public static final zzbd d = new zzbd();

    public final Flags c = new Flags();

    public static final class Flags {
        public Object zzb(Object flag) {
            return Boolean.FALSE;
        }
    }
}

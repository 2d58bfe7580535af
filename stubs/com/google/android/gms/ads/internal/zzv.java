// Stand-in for Play Services ads' internal service holder (ads are not served): its exception
// reporter (h) does nothing.
package com.google.android.gms.ads.internal;

public final class zzv {
    public static final zzv D = new zzv();

    public final Reporter h = new Reporter();

    public static final class Reporter {
        public void zzw(Throwable t, String where) {
        }
    }
}

// Stand-in for Play Services ads' OMID logger (ads are not served): writes to logcat.
package com.google.android.gms.internal.ads;

import android.util.Log;

public final class zzfmw {
    private zzfmw() {
    }

    public static void zza(String message, Exception e) {
        Log.e("OMIDLIB", message, e);
    }
}

// Stand-in for Play Services ads' internal logger (ads are not served): writes to logcat.
package com.google.android.gms.ads.internal.util.client;

import android.util.Log;

public final class zzo {
    private zzo() {
    }

    public static void b(String message) {
        Log.d("Ads", message);
    }

    public static void e(String message, Throwable t) {
        Log.e("Ads", message, t);
    }
}

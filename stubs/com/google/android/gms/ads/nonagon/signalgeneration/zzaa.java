// Stand-in for Play Services ads' signal event logging (ads are not served): drops the event.
package com.google.android.gms.ads.nonagon.signalgeneration;

import android.util.Pair;

public final class zzaa {
    private zzaa() {
    }

    public static void d(Object eventLogger, String event, Pair<?, ?>... params) {
    }
}

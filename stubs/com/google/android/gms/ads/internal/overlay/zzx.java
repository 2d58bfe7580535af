// Stand-in for a Play Services ads internal overlay notification (ads are not served): nothing to
// notify.
package com.google.android.gms.ads.internal.overlay;

import java.util.Map;

public final class zzx implements Runnable {
    public zzx(zzz overlay, String event, Map<String, String> params) {
    }

    @Override
    public void run() {
    }
}

// Stand-in for the Pangle (ByteDance) ad SDK entry point (ads are not served): init keeps the
// config; the manager it hands out loads no ads.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdSdk {
    private static TTAdManager adManager;

    private TTAdSdk() {
    }

    public static synchronized void init(Context context, TTAdConfig config) {
        adManager = new TTAdManager(config);
    }

    /** Null until init has run. */
    public static synchronized TTAdManager getAdManager() {
        return adManager;
    }
}

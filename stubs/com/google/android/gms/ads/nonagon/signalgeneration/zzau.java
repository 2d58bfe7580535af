// Stand-in for Play Services ads' signal generator (ads are not served): its event logger (y),
// retry count (Q), initialized flag (P) and webview init (y0, does nothing).
package com.google.android.gms.ads.nonagon.signalgeneration;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class zzau {
    public Object y;
    public final AtomicInteger Q = new AtomicInteger();
    public final AtomicBoolean P = new AtomicBoolean();

    public void y0() {
    }
}

// Stand-in for a Play Services ads internal value type (ads are not served): ping retry settings,
// a = multiplier, b = initial backoff, c = maximum attempts, d = buffering flag.
package com.google.android.gms.ads.internal.util.client;

public abstract class zzx {
    public abstract double a();

    public abstract int b();

    public abstract int c();

    public abstract boolean d();
}

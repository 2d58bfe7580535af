// Stand-in for a Play Services ads internal value type (ads are not served): three settings,
// a = click, b = impression, c = notification flag.
package com.google.android.gms.ads.internal.util.client;

public abstract class zzw {
    public abstract int a();

    public abstract int b();

    public abstract boolean c();
}

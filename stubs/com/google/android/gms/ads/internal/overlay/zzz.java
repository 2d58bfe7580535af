// Stand-in for a Play Services ads internal overlay (ads are not served): the fields it keeps.
package com.google.android.gms.ads.internal.overlay;

public class zzz {
    public String a;
    public String b;
    public boolean e;
}

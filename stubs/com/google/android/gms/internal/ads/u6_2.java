// Stand-in for Play Services ads' JavaScript session service (ads are not served): c holds its
// sessions.
package com.google.android.gms.internal.ads;

public class u6_2 {
    public Object c;
}

// Stand-in for a Play Services ads class that also holds a string helper (ads are not served):
// h(n, prefix) = prefix followed by n.
package com.google.android.gms.internal.ads;

public final class Ga {
    private Ga() {
    }

    public static String h(int n, String prefix) {
        return prefix + n;
    }
}

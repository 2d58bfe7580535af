// Stand-in for Play Services ads' AdFormat (ads are not served).
package com.google.android.gms.ads;

public enum AdFormat {
    BANNER
}

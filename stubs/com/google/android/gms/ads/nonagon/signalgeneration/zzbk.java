// Stand-in for Play Services ads' collected signals (ads are not served); no members are called.
package com.google.android.gms.ads.nonagon.signalgeneration;

public class zzbk {
}

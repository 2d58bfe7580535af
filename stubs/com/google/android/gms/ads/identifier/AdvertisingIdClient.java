// Stand-in for Play Services ads' AdvertisingIdClient (ads are not served): never connects, so
// c() (the timeout's disconnect) has nothing to release.
package com.google.android.gms.ads.identifier;

public class AdvertisingIdClient {
    public void c() {
    }
}

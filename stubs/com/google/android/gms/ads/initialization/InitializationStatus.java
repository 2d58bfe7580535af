// Stand-in for Play Services ads' InitializationStatus (ads are not served): carries nothing.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}

// Stand-in for Play Services ads' OnInitializationCompleteListener (ads are not served).
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}

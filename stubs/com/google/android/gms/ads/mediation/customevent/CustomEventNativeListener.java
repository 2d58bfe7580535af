// Stand-in for the Play Services ads custom-event native listener (ads are not served); no
// members are called.
package com.google.android.gms.ads.mediation.customevent;

public interface CustomEventNativeListener {
}

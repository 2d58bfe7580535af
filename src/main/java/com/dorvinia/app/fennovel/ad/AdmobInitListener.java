/*
 * Receives the Google Mobile Ads SDK's initialization-complete callback and hands the resulting
 * status straight to AdmobAdProvider.handleInitializationStatus, keeping no state.
 */
package com.dorvinia.app.fennovel.ad;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class AdmobInitListener implements OnInitializationCompleteListener {
    @Override // com.google.android.gms.ads.initialization.OnInitializationCompleteListener
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
        AdmobAdProvider.handleInitializationStatus(initializationStatus);
    }
}

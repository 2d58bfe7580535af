// Stand-in for Play Services ads' RewardedAd (ads are not served): load never yields an ad; it
// reports a load failure to the callback.
package com.google.android.gms.ads.rewarded;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

public class RewardedAd {
    private RewardedAd() {
    }

    public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback callback) {
        callback.onAdFailedToLoad(new LoadAdError(3, "Ads are not served in this build"));
    }
}

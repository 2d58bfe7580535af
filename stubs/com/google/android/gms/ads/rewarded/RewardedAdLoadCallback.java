// Stand-in for Play Services ads' RewardedAdLoadCallback (ads are not served): the two load results.
package com.google.android.gms.ads.rewarded;

import com.google.android.gms.ads.LoadAdError;

public abstract class RewardedAdLoadCallback {
    public void onAdLoaded(RewardedAd rewardedAd) {
    }

    public void onAdFailedToLoad(LoadAdError adError) {
    }
}

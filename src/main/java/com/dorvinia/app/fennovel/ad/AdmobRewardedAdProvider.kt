/*
 * Loads a rewarded ad through the Google Mobile Ads SDK only when none is held or the base class
 * reports it not ready. It keeps the loaded ad so onCreateAd can hand it back, and reports load
 * failures to one reward listener. The remaining overrides defer to the base class.
 */
package com.dorvinia.app.fennovel.ad

import logging.Logger3 as Logger
import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import androidx.appcompat.app.AppCompatActivity as GalleryCallback

class AdmobRewardedAdProvider(context: Context, unitID: String) : AdmobAdProvider<RewardedAd?>(context, unitID) {
    private var mRewardedAd: RewardedAd? = null
    var mRewardListener: IAdProvider.RewardListener? = null
    override fun onCreateAd(): RewardedAd? {
        return mRewardedAd
    }

    override fun clearAd() {
        super.clearAd()
    }

    override fun onAdLoaded() {
        super.onAdLoaded()
    }

    public override fun onLoadAd() {
        // A held ad that is ready skips the network request and is reported as loaded again.
        if (mRewardedAd == null || !isReady()) {
            super.onLoadAd()
            val adLoadCallback = object : RewardedAdLoadCallback() {
                override fun onAdLoaded(rewardedAd: RewardedAd) {
                    mRewardedAd = rewardedAd
                    // The ad is stored first so onCreateAd returns it; this unqualified call
                    // reaches the provider's no-argument onAdLoaded, not the callback's overload.
                    onAdLoaded()
                }

                override fun onAdFailedToLoad(adError: LoadAdError) {
                    super.onAdFailedToLoad(adError)
                    if (null != mRewardListener) {
                        mRewardListener!!.onRewardLoadFailed(unitID)
                    }
                }
            }
            val adRequest = AdRequest.Builder().build()
            RewardedAd.load(context, unitID, adRequest, adLoadCallback)
        } else {
            onAdLoaded()
        }
    }

    override fun requestAd(isReload: Boolean) {
        Logger.log("requestAd $isReload")
        super.requestAd(isReload)
    }

    override fun setRewardListener(listener: IAdProvider.RewardListener) {
        // Only one listener is kept; each call replaces the previous one.
        mRewardListener = listener
    }

    override fun showAd(callerActivity: GalleryCallback) {
        super.showAd(callerActivity)
    }
}

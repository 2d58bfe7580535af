/*
 * Reward-video provider built on the shared load-state logic. onCreateAd gets a native ad loader
 * from the shared SDK manager, and onLoadAd requests a reward video for the unit, sized to the
 * device's real screen. The SDK reports through two callbacks: onRewardVideoAdLoad stores the ad
 * and attaches its interaction listener, and onRewardVideoCached marks the provider loaded and
 * notifies listeners. showAd plays the stored ad, or starts a reload if none is stored. The
 * interaction callbacks keep isAdShow current and forward open, close, failure and reward events
 * to rewardAdListener. onAdClose goes through onAdClosed so that state is cleared and an optional
 * reload follows.
 */
package com.dorvinia.app.fennovel.ad

import android.content.Context
import android.util.DisplayMetrics
import android.view.WindowManager
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import e0.a.a
import androidx.appcompat.app.AppCompatActivity as d_2

class PangolinRewardVideoAdProvider(context: Context, unitID: String) : PangolinAdProvider(context, unitID) {

    private val acceptedWidth = 360f
    private val acceptedHeight = 360f
    /**
     * Recreated by onCreateAd on every requestAd. It is null when the SDK manager is null, and
     * then onLoadAd sends no request.
     */
    private var ttAdNative: TTAdNative? = null
    /**
     * Set in onRewardVideoAdLoad and cleared by clearAd. showAd and reloadAd check whether it is
     * present, not isLoaded.
     */
    private var rewardVideoAd: TTRewardVideoAd? = null

    /**
     * True from onAdShow until onAdClose. isOpened reports it.
     */
    var isAdShow = false


    override fun onCreateAd(): Boolean {
        val adManager = PangolinAdConfig.get(context)
        ttAdNative = adManager?.createAdNative(context)
        return true
    }

    override fun onLoadAd() {

        // Set before the SDK call, so a requestAd that arrives meanwhile does not start a second
        // load.
        loading = true

        //Size 고정, 필수아님
        val adSlot = AdSlot.Builder()
                .setCodeId(unitID) //广告位id
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(acceptedWidth, acceptedHeight) //期望模板广告view的size,单位dp
                .setImageAcceptedSize(context.getSystemService(Context.WINDOW_SERVICE).let {
                    // Both sizes come from the display's real metrics. For example, a 1080x2340
                    // panel passes 1080 and 2340.
                    val dm = DisplayMetrics()
                    (it as WindowManager).defaultDisplay.getRealMetrics(dm)
                    dm.widthPixels
                }, context.getSystemService(Context.WINDOW_SERVICE).let {
                    val dm = DisplayMetrics()
                    (it as WindowManager).defaultDisplay.getRealMetrics(dm)
                    dm.heightPixels
                })
                .setRewardName("Reward") //奖励的名称
                .setRewardAmount(1) //奖励的数量
                .setUserID("") //用户id
                .setOrientation(2) //期望视频的播放方向
                .build()


        ttAdNative?.loadRewardVideoAd(adSlot,
        object : TTAdNative.RewardVideoAdListener {
            override fun onError(i: Int, message: String) {
                onAdFailedToLoad(i, message)
            }

            override fun onRewardVideoCached() {
                a.d_4.a("onRewardVideoCached")

                // Only this callback reports success to the base class, so isReady and the
                // listeners wait until the video is cached.
                onAdLoaded()
            }

            override fun onRewardVideoAdLoad(ad: TTRewardVideoAd?) {
                a.d_4.a("onRewardVideoAdLoad")

                // A null ad clears all state, including loading, so a later requestAd can try
                // again.
                if (ad == null) {
                    clearAd()
                } else {

                    a.d_4.a("rewardVideoAdType=${ad.rewardVideoAdType}")

                    rewardVideoAd = ad
                    bindAdListener(ad)
                }
            }
        })


    }


    override fun showAd(callerActivity: d_2) {
        rewardVideoAd?.also {
            // Showing does not clear the stored ad. That happens in onAdClose, through onAdClosed
            // and clearAd.
            rewardVideoAd?.showRewardVideoAd(callerActivity)
        } ?: a.d_4.a("Show Ad Failed: Rewarded Ad is not loaded").also {
            // With no stored ad, this starts a load instead of showing anything, so the caller has
            // to call showAd again once the ad is ready.
            reloadAd()
        }
    }

    override fun showAd(callerActivity: d_2, adWidth: Int, adHeight: Int) = showAd(callerActivity)

    override fun reloadAd() {
        // Narrower than the base version: it does nothing whenever an ad object is stored, whether
        // loaded or not.
        if (rewardVideoAd == null && !isLoaded && !loading) {
            requestAd(isNeedReload)
        }
    }

    override fun isOpened(): Boolean {
        return isAdShow
    }

    override fun clearAd() {
        a.d_4.a("InteractionExpress", "clearAd")
        super.clearAd()
        // Runs after super.clearAd, so clearing the ad from any path, including load failure and
        // close, also drops the stored ad object.
        rewardVideoAd = null
    }


    private fun bindAdListener(ad: TTRewardVideoAd) {
        ad.setRewardAdInteractionListener(object : TTRewardVideoAd.RewardAdInteractionListener {

            override fun onAdShow() {
                a.d_4.a("onAdShow")
                isAdShow = true
                rewardAdListener?.onRewardAdOpened(unitID)
            }

            override fun onAdVideoBarClick() {
                a.d_4.a("onAdVideoBarClick")
            }

            override fun onAdClose() {
                // onAdClosed runs first, so state is cleared and any reload has started before the
                // reward listener hears of the close.
                onAdClosed()
                rewardAdListener?.onRewardAdClosed(unitID)
                isAdShow = false
            }

            override fun onVideoComplete() {
                a.d_4.a("onVideoComplete")
            }

            override fun onVideoError() {
                a.d_4.a("onVideoError")
                rewardAdListener?.onRewardFailedToShow(unitID)
            }

            override fun onRewardVerify(rewardVerify: Boolean, rewardAmount: Int, rewardName: String, errorCode: Int, errorMsg: String) {

                a.d_4.a("onRewardVerify: verify=$rewardVerify, name=$rewardName, amount=$rewardAmount")
                // Forwarded whatever rewardVerify says, using the name and amount reported by the
                // SDK rather than those set on the AdSlot.
                rewardAdListener?.onRewardUserEarnedReward(unitID, rewardName, rewardAmount)

            }

            override fun onSkippedVideo() {
            }
        })

    }

}

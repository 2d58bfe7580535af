/*
 * Defines what any ad provider exposes: state queries, request and clear, showing with or without
 * a size, and two callback interfaces for load completion and rewarded-ad events.
 */
package com.dorvinia.app.fennovel.ad

import androidx.appcompat.app.AppCompatActivity as GalleryCallback

interface IAdProvider {
    interface Listener {
        fun onLoaded(provider: IAdProvider)
    }

    interface RewardListener {
        /**
         * Every method has an empty default body, so an implementer overrides only the events it
         * needs; amount defaults to 1.
         */
        fun onRewardLoadFailed(unitID: String? = null) {}
        fun onRewardAdClosed(unitID: String? = null) {}
        fun onRewardAdOpened(unitID: String? = null) {}
        fun onRewardFailedToShow(unitID: String? = null) {}
        fun onRewardUserEarnedReward(unitID: String? = null, type: String = "", amount: Int = 1) {}
    }

    fun isReady(): Boolean
    fun getId(): String?
    fun getUnitId(): String?
    fun isLoading(): Boolean
    fun isOpened(): Boolean
    fun clearAd()
    fun requestAd(isReload: Boolean)
    fun setRewardListener(listener: RewardListener)
    fun addListener(listener: Listener)
    fun removeListener(listener: Listener)

    fun showAd(callerActivity: GalleryCallback)
    fun showAd(callerActivity: GalleryCallback, width: Int, height: Int)
}

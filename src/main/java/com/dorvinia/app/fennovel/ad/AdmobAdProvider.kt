package com.dorvinia.app.fennovel.ad

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.ads.initialization.InitializationStatus
import logging.Logger3

/**
 * Base of the AdMob providers (missing from the tree, written from AdmobRewardedAdProvider and
 * AdmobInitListener): load state and listeners; the subclass sends the load request and holds the ad.
 */
abstract class AdmobAdProvider<T>(val context: Context, val unitID: String) : IAdProvider {

    private val listeners = ArrayList<IAdProvider.Listener>()
    private var loading = false
    private var loaded = false
    private var isNeedReload = false

    /** The ad held from the last successful load, or null. */
    abstract fun onCreateAd(): T

    /** Marks a load as started; the subclass sends the request and calls onAdLoaded on success. */
    protected open fun onLoadAd() {
        loading = true
    }

    open fun onAdLoaded() {
        loading = false
        loaded = true
        val current = synchronized(this) { ArrayList(listeners) }
        current.asReversed().forEach { it.onLoaded(this) }
    }

    override fun requestAd(isReload: Boolean) {
        isNeedReload = isReload
        onLoadAd()
    }

    override fun clearAd() {
        loading = false
        loaded = false
    }

    override fun isReady(): Boolean = loaded && onCreateAd() != null

    override fun isLoading(): Boolean = loading

    override fun isOpened(): Boolean = false

    override fun getId(): String = AdmobAdProvider::class.java.name

    override fun getUnitId(): String = unitID

    @Synchronized
    override fun addListener(listener: IAdProvider.Listener) {
        listeners.add(listener)
    }

    @Synchronized
    override fun removeListener(listener: IAdProvider.Listener) {
        listeners.remove(listener)
    }

    /** With no ad ready it asks for one again; showing a held ad is the subclass's part. */
    override fun showAd(callerActivity: AppCompatActivity) {
        if (!isReady()) {
            Logger3.debug("Show Ad Failed: Rewarded Ad is not loaded")
            requestAd(isNeedReload)
        }
    }

    override fun showAd(callerActivity: AppCompatActivity, width: Int, height: Int) = showAd(callerActivity)

    companion object {
        @JvmStatic
        fun handleInitializationStatus(status: InitializationStatus?) {
            Logger3.debug("AdMob initialization complete: $status")
        }
    }
}

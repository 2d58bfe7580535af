/*
 * Keeps one process-wide AdManager that builds ad providers and finds them by ad unit id. On the
 * first getInstance call, the constructor stores the application context and instantiates each
 * ADMOB_PROVIDERS entry by reflection through a (Context, String) constructor. It then starts a
 * Remote Config fetch through the holder that ConfigProvider publishes. The init block comes after
 * the field declarations, so rewardadWatermarkMode already holds 2 when syncRemoteConfig runs.
 * Callers later look up a provider by unit id, ask it for an ad and attach a reward listener.
 */
package com.dorvinia.app.fennovel.ad

import logging.Logger3

import android.content.Context

import com.google.firebase.concurrent.FirebaseExecutors
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.google.firebase.sessions.j

import provider.ConfigProvider

import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.util.ArrayList
import java.util.HashMap

import kotlin.jvm.internal.Ref

import remoteconfig.RemoteConfigHolder
import callbacks.CallbackTask
import fetch.FetchContinuation

/**
 * The constructor is private, so instances come only from getInstance.
 */
class AdManager private constructor(context: Context) {

    /**
     * Returns the live list typed as Collection, so callers see later additions but cannot add
     * through this type.
     */
    val providers: Collection<IAdProvider>
        get() = adProviders

    private val adProviders: MutableList<IAdProvider>

    /**
     * Starts at 2 and is overwritten by syncRemoteConfig during construction.
     */
    private var rewardadWatermarkMode: Int = 2

    private val context: Context


    /**
     * Class.forName resolves the name. An unknown class is logged and yields null, which
     * addProvider then ignores.
     */
    private fun createAdProvider(className: String, unitId: String?): IAdProvider? {
        try {
            return createAdProvider(Class.forName(className), unitId)
        } catch (exception: ClassNotFoundException) {
            Logger3.rootTree.write(TAG, exception.message, exception)
            return null
        }
    }


    private fun createAdProvider(providerClass: Class<*>, unitId: String?): IAdProvider? {
        Logger3.debug(
            TAG,
            "[createAdProvider] providerClass: $providerClass"
        )
        try {
            // The provider class must declare a public constructor taking exactly (Context,
            // String), because getConstructor finds only public ones.
            val constructor: Constructor<*> =
                providerClass.getConstructor(Context::class.java, String::class.java)
            // The provider gets the application context stored in init, not the caller's, together
            // with the unit id from AdItem.
            return constructor.newInstance(context, unitId) as IAdProvider
        } catch (e: NoSuchMethodException) {
            Logger3.error(e.toString())
        } catch (e: IllegalAccessException) {
            Logger3.error(e.toString())
        } catch (e: InstantiationException) {
            Logger3.error(e.toString())
        } catch (e: InvocationTargetException) {
            Logger3.error(e.toString())
        }
        return null
    }


    /**
     * Null results from failed reflection are skipped, so adProviders holds only constructed
     * instances.
     */
    private fun addProvider(provider: IAdProvider?) {
        if (provider == null) {
            return
        }
        Logger3.debug("[addProvider] " + provider.getId() + " provider:  " + provider)
        adProviders.add(provider)
    }

    private fun setupProviders() {
        for (i in ADMOB_PROVIDERS.indices) {
            val item = ADMOB_PROVIDERS[i]
            Logger3.debug("setupProviders : $item")
            addProvider(createAdProvider(item.providerClass, item.unitId))
        }
    }

    private fun syncRemoteConfig() {
        val remoteConfigHolder = ConfigProvider.instance!!.configHolder as RemoteConfigHolder

        // The mode lives in a mutable IntRef that is passed to CallbackTask. The value read at the
        // end of this method is whatever element holds at that moment.
        val watermarkMode = Ref.IntRef()
        watermarkMode.element = 2
        val rewardCallback = CallbackTask(22, watermarkMode, remoteConfigHolder)

        val fetchHandler = remoteConfigHolder.remoteConfig.g
        // The handler's header map is copied, so adding the fetch-type header leaves the original
        // map unchanged.
        val headers = HashMap(fetchHandler.i)
        headers["X-Firebase-RC-Fetch-Type"] = ConfigFetchHandler.FetchType.BASE.getValue() + "/1"
        val task = fetchHandler.f.b()
        val continuation = FetchContinuation(fetchHandler, headers, 0)
        task.i(fetchHandler.c, continuation)
            .o(FirebaseExecutors.a(), j(8))
            .b(CallbackTask(23, remoteConfigHolder, rewardCallback))

        "FirebaseRemoteConfig Rewardad watermark mode: ${watermarkMode.element}".also {
            Logger3.debug(
                it
            )
        }

        // This copies the IntRef's current value into the field. getRewardadWatermarkMode returns
        // this copy, not any later change to the IntRef.
        this.rewardadWatermarkMode = watermarkMode.element
        Logger3.debug("Rewardad Watermark Mode $rewardadWatermarkMode")
    }


    /**
     * Scans the list linearly, comparing getUnitId to the argument. A null or empty id returns
     * null without scanning, and if two providers share an id the first one wins. The cast to T is
     * unchecked, so a wrong T fails only where the caller uses the result.
     */
    fun <T : IAdProvider> getProvider(unitId: String?): T? {
        if (unitId != null && unitId.isNotEmpty()) {
            for (provider in adProviders) {
                Logger3.debug("getProvider provider : $provider")
                if (provider.getUnitId() == unitId) {
                    return provider as T
                }
            }
        }
        return null
    }

    fun getRewardadWatermarkMode(): Int {
        "getRewardadWatermarkMode : $rewardadWatermarkMode".also {
            Logger3.debug(
                it
            )
        }
        return rewardadWatermarkMode
    }

    /**
     * Returns true if at least one provider reports opened, and false when the list is empty.
     */
    fun isAdsOpened(): Boolean {
        for (it in adProviders) {
            if (it.isOpened()) {
                return true
            }
        }
        return false
    }

    /**
     * The id equals ADMOB_EXPORT_REWARD_AD_UNIT_ID, so this preloads the AdMob rewarded provider
     * if reflection created it, and does nothing otherwise.
     */
    fun preloadAdsInHome() {
        val provider: IAdProvider? = getProvider("ca-app-pub-0000000000000000/0000000000")
        if (provider != null) {
            provider.requestAd(true)
        }
    }

    /**
     * Returns null and does nothing when no provider matches. When one matches, listener must be
     * non-null: the !! throws NullPointerException, and by then requestAd has already been called.
     */
    fun requestExportRewardAds(
        providerId: String?,
        preload: Boolean,
        listener: IAdProvider.RewardListener?
    ): IAdProvider? {
        val provider: IAdProvider? = getProvider(providerId)
        if (provider != null) {
            provider.requestAd(preload)
            provider.setRewardListener(listener!!)

        }
        return provider
    }

    init {
        this.context = context.getApplicationContext()
        this.adProviders = ArrayList()
        setupProviders()
        syncRemoteConfig()
    }


    companion object {
        private const val TAG = "AdManager"

        const val ADMOB_EXPORT_REWARD_AD_UNIT_ID: String = "ca-app-pub-0000000000000000/0000000000"
        const val PANGOLIN_EXPORT_REWARD_AD_UNIT_ID: String = "000000000"

        const val ADMOB_TEST_AD_UNIT_ID: String = "ca-app-pub-3940256099942544/5224354917"

        /**
         * setupProviders builds one provider per item, in array order.
         */
        private val ADMOB_PROVIDERS: Array<AdItem> = arrayOf(
            AdItem(
                "com.dorvinia.app.fennovel.ad.AdmobRewardedAdProvider",
                ADMOB_EXPORT_REWARD_AD_UNIT_ID
            )
        )

        private val PANGOLIN_PROVIDERS: Array<AdItem> = arrayOf(
            AdItem(
                "com.dorvinia.app.fennovel.ad.PangolinRewardVideoAdProvider",
                PANGOLIN_EXPORT_REWARD_AD_UNIT_ID
            )
        )

        private var sInstance: AdManager? = null
        /**
         * The context argument matters only on the first call. Later calls return the stored
         * instance and ignore it.
         */
        fun getInstance(context: Context): AdManager? {
            if (sInstance == null) {
                sInstance = AdManager(context)
            }
            "ADManager getInstance: $sInstance".also { Logger3.debug(it) }
            return sInstance
        }
    }
}

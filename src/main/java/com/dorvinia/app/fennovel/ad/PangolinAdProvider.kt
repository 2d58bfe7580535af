/*
 * Shared load-state logic for ad units. Subclasses supply onCreateAd and onLoadAd, while this
 * class decides when a load is needed and tracks the loading and loaded states with a one-hour
 * freshness window. It also passes successful loads on to the registered listeners. requestAd
 * calls onCreateAd and then, if that returns true, calls onLoadAd when nothing is loading or
 * loaded, or when a loaded ad has expired. The subclass's SDK callbacks must call onAdLoaded or
 * onAdFailedToLoad to end each cycle. onAdClosed clears state and, if the last request asked for
 * it, starts a new request through reloadAd.
 */
package com.dorvinia.app.fennovel.ad

import android.content.Context
import e0.a.a

abstract class PangolinAdProvider(val context: Context,
                                  val unitID: String)
    : IAdProvider {

    /**
     * Filled by addListener and read by notifyLoaded in reverse order, so the most recently added
     * listener hears first.
     */
    protected val listeners = ArrayList<IAdProvider.Listener>()
    /**
     * One hour in milliseconds: 1000 * 60 * 60 = 3,600,000.
     */
    protected val VALID_TIME = 1000 * 60 * 60L // 유지되는 광고의 유효시간

    var loading = false
    var isLoaded = false
    var isNeedReload = false
    private var loadedTime = 0L

    var rewardAdListener: IAdProvider.RewardListener? = null

    /**
     * 계속 유지되는 광고가 아닌경우(Naitve ad) 이부분을 override 하도록한다.
     */
    abstract fun onCreateAd(): Boolean

    /**
     * 광고 loading 을 위한 부분
     */
    abstract fun onLoadAd()

    @Synchronized
    override fun addListener(listener: IAdProvider.Listener) {
        a.d_4.a("addListener - ${javaClass.simpleName} id:$unitID")
        listeners.add(listener)
    }

    @Synchronized
    override fun removeListener(listener: IAdProvider.Listener) {
        a.d_4.a("removeListener - ${javaClass.simpleName} id:$unitID")
        listeners.remove(listener)
    }

    /**
     * 광고 타입에 유지 또는 재생성하기 위한 유효시간 설정
     */
    private fun isTimeout(): Boolean {

        // Example: an ad loaded at t=10,000,000 ms expires once the clock passes 13,600,000. After
        // clearAd, loadedTime is 0, so any current clock reading counts as timed out.
        return loadedTime + VALID_TIME < System.currentTimeMillis()
    }

    override fun clearAd() {
        a.d_4.a("clearAd - id:$unitID")

        loading = false
        isLoaded = false
        loadedTime = 0L
    }

    override fun getId(): String {
        // Returns the base class name, so every subclass reports the same id. getUnitId is what
        // tells instances apart.
        return PangolinAdProvider::class.java.name
    }

    override fun getUnitId(): String {
        return unitID
    }

    override fun isLoading(): Boolean {
        return loading
    }

    override fun isReady(): Boolean {
        return isLoaded && !isTimeout()
    }


    override fun requestAd(isNeedReload: Boolean) {
        // Stored so that onAdClosed and reloadAd can repeat the same reload choice later.
        this.isNeedReload = isNeedReload
        a.d_4.a("requestAd - id:$unitID, isLoading=$loading, isLoaded=$isLoaded, isNeedReload=${this.isNeedReload}")

        // onCreateAd runs first on every request, even when no load follows. A load starts only
        // when the provider is idle or holds an expired ad.
        if (onCreateAd() && ((!loading && !isLoaded) || (isLoaded && isTimeout()))) onLoadAd()
    }

    override fun setRewardListener(listener: IAdProvider.RewardListener) {
        rewardAdListener = listener
    }

    open fun reloadAd() {
        requestAd(isNeedReload)
    }

    /**
     * 광고로딩 실패한 경우 처리
     */
    fun onAdFailedToLoad(code: Int, message: String) {
        a.d_4.a("onAdFailedToLoad - id:$unitID, code:${code}, message:${message}")

        loading = false
        isLoaded = false
        loadedTime = 0L
        clearAd()
    }

    /**
     * 광고로딩 성공한 경우 처리
     */
    fun onAdLoaded() {
        a.d_4.a("onAdLoaded - id:$unitID")

        loading = false
        isLoaded = true
        loadedTime = System.currentTimeMillis()

        notifyLoaded()
    }

    /**
     * 광고 loading 에 success 혹은 load 되어 있는 광고별 호출
     */
    @Synchronized
    fun notifyLoaded() {
        a.d_4.a("notifyLoaded - ${javaClass.simpleName}, id:$unitID, size=${listeners.size}")

        try {
            // A listener that throws stops the listeners after it from being notified. The
            // exception is caught here, so it never reaches onAdLoaded's caller.
            listeners.asReversed().forEach { listener ->
                listener.onLoaded(this)
            }
        } catch (e: Exception) {
            e.message?.also { a.d_4.c(it, e) }
        }
    }

    /**
     * 광고 close 인 경우 광고 reload 처리
     */
    fun onAdClosed() {
        a.d_4.a("onAdClose - id:$unitID")

        isLoaded = false
        loadedTime = 0

        clearAd()

        // isNeedReload holds the flag from the most recent requestAd call.
        if (isNeedReload) {
            reloadAd()
        }
    }

}

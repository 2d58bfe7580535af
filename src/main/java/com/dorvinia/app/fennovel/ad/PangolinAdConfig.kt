/*
 * Sets up the ad SDK from a fixed configuration the first time an ad manager is asked for, then
 * hands back the SDK's ad manager. get is the entry point: while sInit is false it builds the
 * config, calls TTAdSdk.init and sets the flag. Later calls go straight to TTAdSdk.getAdManager,
 * which may return null.
 */
package com.dorvinia.app.fennovel.ad

import android.content.Context
import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdManager
import com.bytedance.sdk.openadsdk.TTAdSdk
import e0.a.a

internal object PangolinAdConfig {

    /**
     * Set once init has been called. get reads it to decide whether TTAdSdk.init still needs to
     * run.
     */
    private var sInit = false

    private fun buildConfig(context: Context): TTAdConfig {
        return TTAdConfig.Builder()

                .appId("5139113").useTextureView(true) //使用TextureView控件播放视频,默认为SurfaceView,当有SurfaceView冲突的场景，可以使用TextureView
                .appName("FennoVel").titleBarTheme(1)//落地页主题
                .allowShowNotify(true) //是否允许sdk展示通知栏提示
                .allowShowPageWhenScreenLock(true) //是否在锁屏场景支持展示广告落地页
                .debug(false)
                .directDownloadNetworkType(4,
                        5)
                .supportMultiProcess(false) //是否支持多进程
                .asyncInit(true)
                .build()
    }

    private fun initTTAd(context: Context) {
        TTAdSdk.init(context, buildConfig(context))
        // Set here and again in get. Either assignment alone stops get from initialising twice.
        sInit = true
        val adManager = TTAdSdk.getAdManager()
        a.d_4.a("PangolinAdConfig sdkVersion:${adManager?.sdkVersion}")
    }

    fun get(context: Context): TTAdManager? {

        if (!sInit) {
            initTTAd(context)
            sInit = true
        }

        return TTAdSdk.getAdManager()
    }


}

/*
 * Receives results that the TikTok open SDK sends back to the app. onCreate builds an API object
 * and passes it the launching intent, and the SDK then calls onResp, onReq or onErrorIntent on
 * this activity. Only responses of type 4 are acted on: they are logged and the activity closes.
 */
package com.dorvinia.app.fennovel.tiktokapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.bytedance.sdk.open.aweme.TikTokOpenApiFactory
import com.bytedance.sdk.open.aweme.api.TikTokApiEventHandler
import com.bytedance.sdk.open.aweme.api.TiktokOpenApi
import com.bytedance.sdk.open.aweme.common.model.BaseReq
import com.bytedance.sdk.open.aweme.common.model.BaseResp
import com.bytedance.sdk.open.aweme.share.Share
import timber.log.Timber

/**
 * tiktok 은 결과를 콜백 으로 받는다
 */
class TikTokEntryActivity : Activity(), TikTokApiEventHandler {

    var api: TiktokOpenApi? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        api = TikTokOpenApiFactory.create(this)
        api?.handleIntent(intent, this)
    }

    override fun onResp(resp: BaseResp) {
        // share response
        if (resp.getType() == 4) {
            // The cast lets errorCode and errorMsg be read as share-response fields.
            resp as Share.Response
            val result = "code：${resp.errorCode}, msg：${resp.errorMsg}"
            Timber.d(result)
            // Closes this activity after logging, returning to the screen below it.
            onBackPressed()
        }
    }

    override fun onReq(req: BaseReq) {}

    override fun onErrorIntent(intent: Intent?) {
        // 错误数据
        Timber.d( "Intent error" )
    }
}

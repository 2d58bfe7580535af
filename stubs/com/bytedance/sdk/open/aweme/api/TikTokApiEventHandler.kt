// Plain stand-in for the TikTok OpenSDK: the handler a callback entry activity implements.
package com.bytedance.sdk.open.aweme.api

import android.content.Intent
import com.bytedance.sdk.open.aweme.common.model.BaseReq
import com.bytedance.sdk.open.aweme.common.model.BaseResp

interface TikTokApiEventHandler {
    fun onReq(req: BaseReq)
    fun onResp(resp: BaseResp)
    fun onErrorIntent(intent: Intent?)
}

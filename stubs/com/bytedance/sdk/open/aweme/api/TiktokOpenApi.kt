// Plain stand-in for the TikTok OpenSDK: reads a share response from the callback intent's
// extras (type, error code, message) and hands it to the handler; an intent without one is an error.
package com.bytedance.sdk.open.aweme.api

import android.app.Activity
import android.content.Intent
import com.bytedance.sdk.open.aweme.share.Share

class TiktokOpenApi(private val activity: Activity) {
    fun handleIntent(intent: Intent?, handler: TikTokApiEventHandler): Boolean {
        val extras = intent?.extras
        if (extras == null || !extras.containsKey(Share.Response.KEY_TYPE)) {
            handler.onErrorIntent(intent)
            return false
        }
        val resp = Share.Response()
        resp.type = extras.getInt(Share.Response.KEY_TYPE)
        resp.errorCode = extras.getInt(Share.Response.KEY_ERROR_CODE)
        resp.errorMsg = extras.getString(Share.Response.KEY_ERROR_MSG)
        handler.onResp(resp)
        return true
    }
}

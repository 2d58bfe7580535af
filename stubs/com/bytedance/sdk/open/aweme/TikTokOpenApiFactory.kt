// Plain stand-in for the TikTok OpenSDK, which is not served: creates the API object that hands a
// callback intent to the app's handler.
package com.bytedance.sdk.open.aweme

import android.app.Activity
import com.bytedance.sdk.open.aweme.api.TiktokOpenApi

object TikTokOpenApiFactory {
    @JvmStatic
    fun create(activity: Activity): TiktokOpenApi = TiktokOpenApi(activity)
}

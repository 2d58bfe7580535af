// Plain stand-in for the TikTok OpenSDK: a response with its type and error.
package com.bytedance.sdk.open.aweme.common.model

open class BaseResp {
    @JvmField var type = 0
    @JvmField var errorCode = 0
    @JvmField var errorMsg: String? = null

    fun getType(): Int = type
}

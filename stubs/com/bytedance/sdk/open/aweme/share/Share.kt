// Plain stand-in for the TikTok OpenSDK: the share response (type 4).
package com.bytedance.sdk.open.aweme.share

import com.bytedance.sdk.open.aweme.common.model.BaseResp

class Share {
    class Response : BaseResp() {
        companion object {
            const val KEY_TYPE = "tiktok_resp_type"
            const val KEY_ERROR_CODE = "tiktok_resp_error_code"
            const val KEY_ERROR_MSG = "tiktok_resp_error_msg"
        }
    }
}

// Plain stand-in for the TikTok OpenSDK: a request sent to the app.
package com.bytedance.sdk.open.aweme.common.model

open class BaseReq

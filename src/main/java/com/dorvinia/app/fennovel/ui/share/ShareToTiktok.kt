/*
 * Declares the two TikTok app variants that a share can target.
 */
package com.dorvinia.app.fennovel.ui.share

class ShareToTiktok {
    enum class TargetApp{
        TIKTOK_CHINA,
        TIKTOK_GLOBAL
    }
}

/*
 * Chooses which set of policy links the settings screen shows and provides a close event. Two
 * ordered maps pair the same three localized labels with URLs. The links property takes one of
 * them once, when the view model is built. The close listener only passes null to closeEvent and
 * leaves the closing to its observer.
 */
package com.dorvinia.app.fennovel.ui.setting

import android.app.Application
import android.view.View
import com.dorvinia.app.fennovel.R
import com.dorvinia.app.fennovel.ui.base.BaseViewModel
import app.fennovel.module.core.util.event.SingleLiveEvent
import java.util.Locale

class SettingViewModel(context: Application) : BaseViewModel(context) {

    val application = context
    var policyLinks: LinkedHashMap<String, String> = linkedMapOf(
        application.resources.getString(R.string.settings_privacy_policy)
                        to "https://www.videoapp.example/privacy",
        application.resources.getString(R.string.settings_terms_of_service)
                        to "https://www.videoapp.example/tos",
        application.resources.getString(R.string.settings_open_source)
                        to "https://www.videoapp.example/oss"
    )

    var chinaLinks: LinkedHashMap<String, String> = linkedMapOf(
        application.resources.getString(R.string.settings_privacy_policy)
                        to "https://www.videoapp.example/privacy/china",
        application.resources.getString(R.string.settings_terms_of_service)
                        to "https://www.videoapp.example/tos/china",
        application.resources.getString(R.string.settings_open_source)
                        to "https://www.videoapp.example/oss"
    )

    val language: String = Locale.getDefault().language
    /**
     * Only the bare language code is compared, so zh-CN and zh-TW both take the China links, and a
     * later locale change does not rechoose them.
     */
    var links: LinkedHashMap<String, String> = if (language == "zh") {
        chinaLinks
    } else {
        policyLinks
    }

    val closeEvent = SingleLiveEvent<Any>()
    val closeClickListener = object : View.OnClickListener {
        override fun onClick(v: View?) {
            closeEvent.i(null)
        }
    }
}

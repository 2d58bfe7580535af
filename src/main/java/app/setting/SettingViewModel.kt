/*
 * Holds the settings screen state: the app and editor SDK version strings, and an
 * insertion-ordered map from localized row label to URL. SettingAdapter displays this map and
 * SettingItemTouchListener reads it on a tap. The lang value in the URLs is taken from the default
 * locale once, when the view model is built, so a later locale change only shows up in a new
 * instance.
 */
package app.setting

import android.app.Application

import app.fennovel.template.BaseClickListener
import app.fennovel.template.BaseViewModel

import com.dorvinia.app.fennovel.R
import com.dorvinia.app.fennovel.common.utility.SingleLiveEvent
import com.dorvinia.app.fennovel.editor.EditorWrapper
import com.lanlaza.nexeditorsdk.nexApplicationConfig

import app.common.ViewUtils.Companion.privacyPolicyUrl
import app.common.ViewUtils.Companion.termsOfServiceUrl

import java.util.LinkedHashMap
import java.util.Locale

class SettingViewModel(context: Application) : BaseViewModel(context) {
    @JvmField val callback = BaseClickListener(this, 2)
    @get:JvmName("getApp")
    val application: Application = context

    @JvmField val appVersion: String = "5.1.12296"
    @JvmField val sdkVersion: String
    val links: LinkedHashMap<String, String>
    @JvmField val helper = SingleLiveEvent<Any>()
    init {
        val language = Locale.getDefault().language
        val temp = EditorWrapper.cache
        temp.initialize(context)
        sdkVersion = nexApplicationConfig.getSDKVersion()
        // The language picks the lang query value for the license and support pages. For "zh", a
        // locale string containing "Hant", or a region of TW, HK or MO, selects "cht", and anything
        // else selects "chs". All other languages use "en".
        links = when (language) {
            "ko", "ja" -> buildLinks(language)
            "zh" -> buildLinks(if (Locale.getDefault().toString().contains("Hant") || Locale.getDefault().country in setOf("TW", "HK", "MO")) "cht" else "chs")
            "zh-rTW" -> buildLinks("cht")
            "zh-rCN" -> buildLinks("chs")
            else -> buildLinks("en")
        }

    }

    /**
     * Returns four entries in the order privacy, terms, license, support. The first two URLs come
     * from ViewUtils and don't use lang, while the last two embed it: a Korean locale gives "ko",
     * and a French one falls through to "en". Keys are localized labels, so if two labels resolved
     * to the same text, the later entry would replace the earlier one and fewer rows would show.
     */
    fun buildLinks(lang: String): LinkedHashMap<String, String> {
        val url1 = privacyPolicyUrl(application)
        val url2 = termsOfServiceUrl(application)
        val url3 = "https://www.app-site.example/oss/?lang=$lang"
        val url4 = "https://www.app-site.example/?lang=$lang#contactus"
        return linkedMapOf(
                application.resources.getString(R.string.privacy) to url1,
                application.resources.getString(R.string.terms) to url2,
                application.resources.getString(R.string.license) to url3,
                application.resources.getString(R.string.support) to url4)
    }

}

/*
 * Lists analytics events and lets each constant log itself. The event name is built from a shared
 * prefix and the constant's lowercase name, then sent through AnalyticsRegistry with the context
 * captured at enum initialization. The three logEvent overloads differ only in the payload they
 * send.
 */
package com.dorvinia.app.fennovel.common.analytics

import LogHelpers.ErrorMessages
import app.analytics.AnalyticsRegistry
import com.dorvinia.app.fennovel.FennoVelApplication
import java.util.Locale

enum class FennoVelEvent {
    WATERMARK_MANIPULATED,

    HOME_SWIPE_UP,
    HOME_SWIPE_DOWN,
    HOME_TAP_PLAY,
    HOME_TAP_PAUSE,
    HOME_TAP_CREATE,
    HOME_SWIPE_CREATE,

    SETTING_TAB_PRIVACY_POLICY,
    SETTING_TAB_TERMS_OF_SERVICE,
    SETTING_TAB_OPEN_SOURCE_LICENSES,
    SETTING_TAB_CONTACT_US,

    GALLERY_NUMBER_PHOTO,
    GALLERY_TAP_UNSELECT_ALL,
    GALLERY_TAP_NEXT,

    MAIN_TAP_PLAY,
    MAIN_TAP_PAUSE,
    MAIN_TAP_SAVE,
    MAIN_TAP_DORVINIA_PROJECT_SHARE,
    MAIN_DORVINIA_NOT_INSTALLED,
    MAIN_DORVINIA_INSTALL_OK,
    MAIN_DORVINIA_INSTALL_CANCEL,
    MAIN_DORVINIA_NEED_UPDATE,
    MAIN_DORVINIA_UPDATE_OK,
    MAIN_DORVINIA_UPDATE_CANCEL,
    MAIN_SELECTED_TEMPLATE_ID,
    MAIN_SELECTED_TEMPLATE_ID_FOR_SAVE,
    MAIN_TOUCH_SEEK,

    SAVE_LOW_QUALITY,
    SAVE_MEDIUM_QUALITY,
    SAVE_HIGH_QUALITY,
    SAVE_OK_SAVE,
    SAVE_BACK_WHILE_SAVING,
    SAVE_TAP_FAIFAILL_SAVE,

    SHARE_TAP_DORVINIA_SHARE,
    SHARE_TAP_MORE_SHARE,
    SHARE_TAP_FAIL_SHARE,
    SHARE_TAP_DONE,

    MAIN_TAP_MYMUSIC,
    MAIN_TAB_MYMUSIC_TEMPO_FAST,
    MAIN_TAB_MYMUSIC_TEMPO_MIDDLE,
    MAIN_TAB_MYMUSIC_TEMPO_SLOW,
    MAIN_TAB_MYMUSIC_TEMPO_UPBEAT,
    MAIN_TAB_MYMUSIC_CLOSE,

    MAIN_MODE_ON_SAVE,
    MAIN_MYMUSIC_PARAMS_ON_SAVE,
    MYMUSIC_TAB_BOTTOM_NAVIGATION,
    MYMUSIC_TAB_BACK,
    MYMUSIC_SELECTED_TAB_NAME_FOR_NEXT,
    MYMUSIC_HISTORY_TAB_MUSIC,
    MYMUSIC_HISTORY_TAB_FAVORITE,
    MYMUSIC_FAVORITE_TAB_MUSIC,
    MYMUSIC_FAVORITE_TAB_FAVORITE,
    MYMUSIC_SONGS_TAB_MUSC,
    MYMUSIC_SONGS_TAB_FAVORITE,
    MYMUSIC_ARTIST_TAB_ARTIST,
    MYMUSIC_ARTIST_TAB_MUSIC,
    MYMUSIC_ARTIST_TAB_FAVORITE,
    MYMUSIC_PROCESS_ANALYSIS_CANCLE,
    MYMUSIC_PROCESS_ANALYSIS_DONE,

    ERROR_EDITORWRAPPER

    /**
     * This semicolon ends the constant list; Kotlin needs it before an enum declares members.
     */
    ;

    /**
     * Held by each constant but identical for all, so every event name shares this prefix.
     */
    private val EVENT_PREFIX = "bs1_"
    /**
     * Read once per constant when the enum is first initialized, so FennoVelApplication.instance
     * must already be set before any FennoVelEvent is touched.
     */
    private val context = FennoVelApplication.instance
    fun logEvent() {
        // Locale.ENGLISH keeps lowercasing the same under every device locale; for HOME_TAP_PLAY,
        // buildEventName receives the prefix and home_tap_play.
        val eventName = ErrorMessages.buildEventName(
            EVENT_PREFIX, name.lowercase(
                Locale.ENGLISH
            )
        )
        // The as cast throws ClassCastException if the registry instance is of another type.
        val analytics = AnalyticsRegistry.instance as AnalyticsRegistry
        // When the caller gives no value, the fixed string 0 is sent as the parameter.
        analytics.logEvent(context, eventName, "0")
    }

    fun logEvent(param: String) {
        val eventName = ErrorMessages.buildEventName(
            EVENT_PREFIX,
            name.lowercase(Locale.ENGLISH))
        val analytics = AnalyticsRegistry.instance as AnalyticsRegistry
        // The name is built the same way as above; only the caller's single string differs.
        analytics.logEvent(context, eventName, param)
    }

    fun logEvent(params: Map<String, String>) {
        val eventName = ErrorMessages.buildEventName(
            EVENT_PREFIX,
            name.lowercase(Locale.ENGLISH))
        val analytics = AnalyticsRegistry.instance as AnalyticsRegistry
        // Passes the whole map through as the event's parameters.
        analytics.logEvent(context, eventName, params)
    }
}

package com.dorvinia.app.fennovel.ui.music

import android.app.Application
import android.preference.PreferenceManager
import androidx.lifecycle.C_2
import app.fennovel.music.StoredUserMusicInfo
import app.fennovel.template.BaseViewModel
import com.dorvinia.app.fennovel.R

/**
 * View model of [MusicActivity]: the events of the screen's buttons (bound by MusicBindingImpl),
 * the search mode, the selection and the stored beat of the chosen song.
 */
class MusicViewModel(context: Application) : BaseViewModel(context) {
    internal val application: Application = context

    /** true once a song is selected: the Next text is white and clickable (MusicBindingImpl). */
    @JvmField
    val emptyState = C_2(false)
    @JvmField
    val searchMode = C_2(false)

    /** Back (true). */
    @JvmField
    val loadingState = C_2<Boolean>()

    /** Clear the search text. */
    @JvmField
    val cacheUtility = C_2<Any?>()

    /** Next (true). */
    @JvmField
    val errorState = C_2<Boolean>()

    /** Whether a song is selected; the Next text follows it. */
    val selSource = C_2<Boolean>()

    /** The stored beat of the chosen song (null when there is none). */
    val utility = C_2<StoredUserMusicInfo?>()

    /** The recent-keyword list's title. */
    val titleRes: Int = R.string.recently_search_keyword

    init {
        selSource.observeForever { emptyState.value = it }
    }

    var isSearching: Boolean = false
        set(value) {
            field = value
            searchMode.value = value
            // Leaving the search empties the box (MusicActivityObserver kind 0).
            if (!value) cacheUtility.value = null
        }

    enum class checkSelectTabMode { Set, Get }

    /** Stores the tab (Set) or returns the stored one (Get). */
    fun accessSelectedTab(tab: String?, mode: checkSelectTabMode): String? {
        val prefs = PreferenceManager.getDefaultSharedPreferences(application)
        if (mode == checkSelectTabMode.Set) {
            prefs.edit().putString("my_music_selected_tab", tab).apply()
            return tab
        }
        return prefs.getString("my_music_selected_tab", tab)
    }
}

/*
 * Serves the music search history screen from a history store. The size and per-position text
 * lookups both read the store's items. The visibility holder and the four single-fire events carry
 * state and actions to their observers.
 */
package com.dorvinia.app.fennovel.ui.music.fragment.searchhistory

import android.app.Application
import com.dorvinia.app.fennovel.ui.base.BaseViewModel
import app.fennovel.module.core.feature.music.search.history.SearchHistoryStore
import app.fennovel.module.core.util.event.SingleLiveEvent
import u.p.p

class SearchHistoryViewModel(context: Application) : BaseViewModel(context) {

    private val application: Application = context
    private val history: SearchHistoryStore = SearchHistoryStore()
    var isVisible: p<Boolean> = p(false)

    val searchEvent = SingleLiveEvent<String>()
    val deleteEvent = SingleLiveEvent<String>()
    val positionEvent = SingleLiveEvent<Int>()
    val resetEvent = SingleLiveEvent<Any>()

    fun getHistorySize(): Int {
        return history.items.size
    }

    // Returns null when the position is out of range
    fun getHistoryItem(position: Int): String? {
        return try {
            // The catch takes any exception, so a failure while reading an item also gives null.
            history.items[position].text
        } catch (e: Exception) {
            null
        }
    }

}

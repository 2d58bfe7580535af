/*
 * Holds the search screen state: the in-memory keyword history, a loading flag, and four one-shot
 * events that the fragment observes for fill, search, delete and clear.
 */
package app.beatinfo.sync

import android.app.Application
import androidx.lifecycle.C_2
import app.analytics.AnalyticsRegistry
import app.fennovel.template.BaseViewModel
import com.dorvinia.app.fennovel.common.utility.SingleLiveEvent
import java.util.ArrayList

class SearchViewModel(context: Application) : BaseViewModel(context) {
    val context: Application
    val history = AnalyticsRegistry()
    val loading = C_2<Boolean>(false)

    val fillEvent = SingleLiveEvent<String>()
    val searchEvent = SingleLiveEvent<String>()
    val deleteEvent = SingleLiveEvent<Int>()
    val clearEvent = SingleLiveEvent<Unit>()

    init {
        this.context = context
        // history.loggers starts empty. The callbacks keep it in line with the database by
        // inserting at index 0 and removing by position.
        history.loggers = ArrayList()
    }

    fun getHistorySize() : Int {
        return history.loggers.size
    }

    fun getKeywordAt(pos: Int) : String? {
        // Any failure, such as an out-of-range position or an entry that is not a SearchKeyword,
        // returns null instead of throwing.
        try {
            return (history.loggers[pos] as SearchKeyword).keyword
        } catch(e:Exception) {}

        return null
    }
}

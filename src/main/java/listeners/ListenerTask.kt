package listeners

import app.analytics.AnalyticsRegistry
import app.beatinfo.sync.SearchKeyword
import io.reactivex.functions.Action
import java.util.Date

/**
 * Completion of a search keyword's date update (kind 1; the keyword was already stored): the
 * keyword's entry moves to the head of the history with the new date, then the callback gets true.
 */
class ListenerTask(val keyword: String, val kind: Int, val history: AnalyticsRegistry, val callback: (Any?) -> Any?) : Action {
    override fun run() {
        val index = history.loggers.indexOfFirst { (it as SearchKeyword).keyword == keyword }
        if (index >= 0) {
            val item = history.loggers.removeAt(index) as SearchKeyword
            item.date = Date()
            history.loggers.add(0, item)
        }
        callback.invoke(true)
    }
}

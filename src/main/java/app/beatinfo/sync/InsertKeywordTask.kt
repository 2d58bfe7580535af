/*
 * Completion action for a keyword insert: it logs, puts keywordItem at index 0 so the newest
 * search heads the history, and then calls back with true.
 */
package app.beatinfo.sync

import app.analytics.AnalyticsRegistry
import app.fennovel.callbacks.ActionFunction
import io.reactivex.functions.Action

class InsertKeywordTask(val keyword: String, val history: AnalyticsRegistry,
                        val keywordItem: SearchKeyword, val callback: ActionFunction) : Action {
    override fun run() {
        logging.Logger3.e("searchBar").info("insert search keyword -> ${keyword}")
        history.loggers.add(0, keywordItem)
        callback.invoke(true)
    }
}

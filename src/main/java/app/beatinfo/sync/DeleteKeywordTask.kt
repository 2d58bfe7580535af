/*
 * Runs once a keyword delete completes. It drops the matching in-memory history entry and then
 * notifies onDone, so the list changes only after the row is gone.
 */
package app.beatinfo.sync

import app.analytics.AnalyticsRegistry
import io.reactivex.functions.Action
import logging.Logger3

class DeleteKeywordTask(val keyword: String, val position: Int,
                        val history: AnalyticsRegistry, val onDone: SearchLazyProvider) : Action {
    override fun run() {
        Logger3.e("searchBar").info("delete search keyword -> ${keyword}")
        position.let { idx ->
            if(idx < history.loggers.size && (history.loggers[idx] as SearchKeyword).keyword == keyword) {
                history.loggers.removeAt(idx)
            }
        }

        onDone.invoke()
    }
}

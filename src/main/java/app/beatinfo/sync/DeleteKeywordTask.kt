package app.beatinfo.sync

import app.analytics.AnalyticsRegistry
import io.reactivex.functions.Action

class DeleteKeywordTask(val keyword: String, val position: Int,
                        val history: AnalyticsRegistry, val onDone: SearchLazyProvider) : Action {
    override fun run() {
        M6.d_2.e("searchBar").h("delete search keyword -> ${keyword}")
        // The entry is removed only if that slot still holds the same keyword. onDone runs in
        // every case.
        position.let { idx ->
            if(idx < history.loggers.size && history.loggers[idx].keyword == keyword) {
                history.loggers.removeAt(idx)
            }
        }

        onDone.invoke()
    }
}

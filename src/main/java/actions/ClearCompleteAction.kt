package actions

import app.analytics.AnalyticsRegistry
import io.reactivex.functions.Action

/**
 * Completion of "delete all search keywords" (kind 1): empties the in-memory history and hands the
 * number of removed rows to the callback.
 */
class ClearCompleteAction(val kind: Int, val history: AnalyticsRegistry, val callback: (Any?) -> Any?) : Action {
    override fun run() {
        val removed = history.loggers.size
        history.loggers.clear()
        callback.invoke(removed)
    }
}

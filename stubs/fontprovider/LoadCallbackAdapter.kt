// Plain stand-in for emoji2's background loader callback: relays the result and then shuts the loading executor down.
package fontprovider

import java.util.concurrent.ThreadPoolExecutor
import loading.LoadCallback

class LoadCallbackAdapter(val request: LoadCallback, val executor: ThreadPoolExecutor) {
    fun onLoaded() {
        try { request.onLoaded() } finally { executor.shutdown() }
    }

    fun onFailed(t: Throwable?) {
        try { request.onFailed(t) } finally { executor.shutdown() }
    }
}

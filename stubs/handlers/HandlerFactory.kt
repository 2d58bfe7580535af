// Hands on to the framework: an async Handler on the given looper (API 28+).
package handlers

import android.os.Handler
import android.os.Looper

object HandlerFactory {
    @JvmStatic
    fun createAsync(looper: Looper): Handler = Handler.createAsync(looper)
}

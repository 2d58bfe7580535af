// Hands on to the served Lottie logger.
package lottielog

import com.airbnb.lottie.utils.Logger

object DebugLogger {
    @JvmStatic
    fun debug() {
    }

    @JvmStatic
    fun warning(message: String) = Logger.warning(message)
}

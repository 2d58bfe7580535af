package wrapper

/** WebView features the message listener asks about; the platform WebView here offers none of them. */
enum class WebFeatures {
    MESSAGE_PAYLOAD;

    fun isSupported(): Boolean = false
}

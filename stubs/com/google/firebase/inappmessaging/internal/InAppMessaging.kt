// Plain stand-ins for Firebase In-App Messaging internals (Firebase is not rebuilt): the fields and members that the
// merged in-tree CallbackDispatcher names.
package com.google.firebase.inappmessaging.internal

class MetricsLoggerClient {
    /** logEvent under its obfuscated name b. */
    interface EngagementMetricsLoggerInterface {
        fun b(bytes: ByteArray)
    }
}

/** The connector that the analytics provider hands in (a). */
class ProxyAnalyticsConnector {
    @JvmField var a: Any? = null
}

/** The foreground notifier's flags (c = foreground, e = config change pending). */
class ForegroundNotifier {
    @JvmField var c = false
    @JvmField var e = false
}

// Plain stand-in for Crashlytics' UserMetadata (Firebase is not rebuilt): c = the session id, a = the writer that
// keeps the custom keys of a session (h = writeKeyData).
package com.google.firebase.crashlytics.internal.metadata

class UserMetadata(@JvmField val c: String?) {
    @JvmField val a = MetadataWriter()

    class MetadataWriter {
        val keysBySession = HashMap<String?, Map<String, String>>()

        fun h(sessionId: String?, keys: Map<String, String>?, internal: Boolean) {
            if (keys != null) keysBySession[sessionId] = keys
        }
    }
}

// Plain stand-in for Crashlytics' UserMetadata (Firebase is not rebuilt): c = the session id, a = the writer that
// would keep the custom keys of a session (h = writeKeyData; nothing is kept, as nothing is reported).
package com.google.firebase.crashlytics.internal.metadata

class UserMetadata(@JvmField val c: String?) {
    @JvmField val a = MetadataWriter()

    class MetadataWriter {
        fun h(sessionId: String?, keys: Map<String, String>?, internal: Boolean) {
        }
    }
}

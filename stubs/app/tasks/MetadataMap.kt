// Plain stand-in for Crashlytics' KeysMap (Firebase is not rebuilt): the custom keys of a session, at most
// maxEntries of them.
package app.tasks

class MetadataMap(val maxEntries: Int) {
    val entries = HashMap<String, String>()
}

// Plain stand-in for Crashlytics' KeysMap (Firebase is not rebuilt): the custom keys of a session and the
// most it is given to hold (maxEntries); nothing in the build adds a key, so no limit is checked.
package app.tasks

class MetadataMap(val maxEntries: Int) {
    val entries = HashMap<String, String>()
}

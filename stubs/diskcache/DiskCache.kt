// Plain stand-ins for the disk LRU cache's internals (private in the served Glide disklrucache): a cache directory
// with valueCount values per entry, an entry's dirty files and its current editor; completeEdit moves a finished
// edit's dirty file in place, or deletes it when the edit failed.
package diskcache

import java.io.File

class CacheEntry(val key: String, directory: File, valueCount: Int) {
    var readable = false
    var currentEditor: Any? = null
    val dirtyFiles = Array(valueCount) { File(directory, "$key.$it.tmp") }
    val cleanFiles = Array(valueCount) { File(directory, "$key.$it") }
}

class DiskCache(val directory: File, val valueCount: Int) {
    companion object {
        @JvmStatic
        fun completeEdit(cache: DiskCache, editor: app.tasks.SharedState, success: Boolean) {
            synchronized(cache) {
                val entry = editor.source as CacheEntry
                for (i in 0 until cache.valueCount) {
                    val dirty = entry.dirtyFiles[i]
                    if (success && dirty.exists()) dirty.renameTo(entry.cleanFiles[i]) else dirty.delete()
                }
                if (success) entry.readable = true
                entry.currentEditor = null
            }
        }
    }
}

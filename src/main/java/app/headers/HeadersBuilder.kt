/*
 * Collects entries in one list that the methods read in different ways. The add methods store a
 * name and then its trimmed value, so names sit at even indices, as removeAll and build expect;
 * applyTo reads the entries as trim paths, and getTag reads them as tag entries.
 */
package app.headers

import android.graphics.Path
import content.shape.TrimPathContent
import lottie.util.PathUtils
import okhttp3.Headers
import tag.Tag
import text.TextFormat
import java.util.ArrayList

class HeadersBuilder(kind: Int) {

    val values: ArrayList<Any?>

    init {
        val arrayList: ArrayList<Any?>
        // Kind 2 presizes the list for 20 entries.
        when (kind) {
            2 -> {
                arrayList = ArrayList(20)
            }
            else -> {
                arrayList = ArrayList()
            }
        }
        this.values = arrayList
    }

    fun add(
        name: String,
        value: String
    ) {
        Headers.checkName(name)
        Headers.checkValue(value, name)
        addLenient(name, value)
    }

    fun addLenient(
        name: String,
        value: String
    ) {
        values.add(name)
        values.add(value.trim())
    }

    fun addUnsafeNonAscii(
        name: String,
        value: String
    ) {
        // Only the name is checked: it must be non-empty with each char in '!'..'~', so "X Id"
        // fails at index 1.
        if (!(name.length > 0)) {
            throw IllegalArgumentException("name is empty".toString())
        }
        var index = 0
        val length = name.length
        while (index < length) {
            val charAt = name[index]
            if (charAt in '!'..'~') {
                index++
            } else {
                throw IllegalArgumentException(
                    TextFormat.format("Unexpected char %#04x at %d in header name: %s", charAt.code, index, name).toString()
                )
            }
        }
        addLenient(name, value)
    }

    fun applyTo(path: Path) {
        // Goes from the last entry to the first and skips null or hidden ones; start 25 becomes
        // 0.25 and offset 90 becomes 0.25.
        for (i in (values.size - 1).downTo(0)) {
            val trimPath = values[i] as TrimPathContent?
            if (trimPath != null && !trimPath.hidden) {
                PathUtils.applyTrimPath(path, trimPath.start.getFloatValue() / 100f, trimPath.end.getFloatValue() / 100f, trimPath.offset.getFloatValue() / 360f)
            }
        }
    }

    fun build(): Headers {
        @Suppress("UNCHECKED_CAST")
        return Headers((values as List<String>).toTypedArray())
    }

    @Synchronized fun getTag(clazz: Class<*>): Tag? {
        val n = values.size
        for (i in 0 until n) {
            val entry = values[i] as TagEntry
            // The first match wins, and an entry for a supertype also answers for its subclasses.
            if (entry.tagClass.isAssignableFrom(clazz)) {
                return entry.tag
            }
        }
        return null
    }

    fun removeAll(s: String) {
        var i = 0
        while (i < values.size) {
            if (s.equals(values[i] as String?, ignoreCase = true)) {
                values.removeAt(i)
                values.removeAt(i)
                // This cancels the step below, so the same index is checked again after the pair
                // shifts down; in [A,1,a,2], removing "a" empties the list.
                i -= 2
            }
            i += 2
        }
    }

}

package jsonencoding

import android.util.JsonWriter
import java.io.Writer

/**
 * Writes a value as JSON: null, strings, numbers, booleans, maps and collections (arrays too);
 * anything else as its string. Null map values are left out when ignoreNulls is set.
 */
class JsonEncoderContext(
    writer: Writer,
    private val objectEncoders: Map<Class<*>, Any?>,
    private val valueEncoders: Map<Class<*>, Any?>,
    private val fallbackEncoder: Any?,
    private val ignoreNulls: Boolean,
) {
    val jsonWriter = JsonWriter(writer)

    fun encode(o: Any?): JsonEncoderContext {
        when (o) {
            null -> jsonWriter.nullValue()
            is String -> jsonWriter.value(o)
            is Boolean -> jsonWriter.value(o)
            is Number -> jsonWriter.value(o)
            is Map<*, *> -> {
                jsonWriter.beginObject()
                for ((key, value) in o) {
                    if (value == null && ignoreNulls) continue
                    jsonWriter.name(key.toString())
                    encode(value)
                }
                jsonWriter.endObject()
            }
            is Iterable<*> -> {
                jsonWriter.beginArray()
                for (item in o) encode(item)
                jsonWriter.endArray()
            }
            is Array<*> -> encode(o.asList())
            else -> jsonWriter.value(o.toString())
        }
        return this
    }

    fun finish() {
        jsonWriter.flush()
    }
}

/*
 * Serializes a value through a Gson TypeAdapter into an in-memory okio buffer as UTF-8 JSON, then
 * wraps the bytes as a request body typed application/json.
 */
package app.network.json

import okio.Buffer as DataBuffer
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import java.io.OutputStreamWriter
import java.nio.charset.StandardCharsets
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Converter

/**
 * Converts Java objects to JSON text and stores the result as an HTTP request body.
 */
internal class JsonRequestBodyConverter
internal constructor(private val gson: Gson, private val adapter: TypeAdapter<Any>) :
        Converter<Any, RequestBody> {
    override fun convert(value: Any?): RequestBody {
        val buffer = DataBuffer()
        val writer = OutputStreamWriter(buffer.outputStream(), StandardCharsets.UTF_8)
        val jsonWriter = gson.newJsonWriter(writer)
        adapter.write(jsonWriter, value)
        // Closing flushes the writers into the buffer; reading the bytes before this could miss
        // text they still hold.
        jsonWriter.close()
        return buffer.readByteString(buffer.size).toRequestBody(MEDIA_TYPE)
    }

    companion object {
        val MEDIA_TYPE: MediaType = "application/json; charset=UTF-8".toMediaType()
    }
}

// Hands on to the served Retrofit library: ServiceBuilder is the obfuscated name of its Builder as
// EditorWrapper.isResolutionSupported uses it (factories, base URL, client, build).
package network

import okhttp3.OkHttpClient
import retrofit2.CallAdapter
import retrofit2.Converter
import retrofit2.Retrofit

class ServiceBuilder(val flags: Int) {
    private val builder = Retrofit.Builder()

    var client: OkHttpClient? = null
        set(value) {
            field = value
            if (value != null) builder.client(value)
        }

    fun addAdapterFactory(factory: CallAdapter.Factory) = apply { builder.addCallAdapterFactory(factory) }

    fun addConverterFactory(factory: Converter.Factory) = apply { builder.addConverterFactory(factory) }

    fun baseUrl(url: String) = apply { builder.baseUrl(url) }

    fun build(): Retrofit = builder.build()
}

// Hands on to the served Retrofit Gson converter: the obfuscated converter-factory name, which
// answers through GsonConverterFactory.
package converter

import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.lang.reflect.Type

class ConverterFactory private constructor() : Converter.Factory() {
    private val gson = GsonConverterFactory.create()

    override fun responseBodyConverter(type: Type, annotations: Array<out Annotation>, retrofit: Retrofit): Converter<ResponseBody, *>? =
        gson.responseBodyConverter(type, annotations, retrofit)

    override fun requestBodyConverter(type: Type, parameterAnnotations: Array<out Annotation>,
                                      methodAnnotations: Array<out Annotation>, retrofit: Retrofit): Converter<*, RequestBody>? =
        gson.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit)

    companion object {
        @JvmStatic
        fun create() = ConverterFactory()
    }
}

// Hands on to the served Lottie: parsing a composition from a JSON or zip stream.
package composition

import android.content.Context
import com.airbnb.lottie.LottieCompositionFactory
import java.io.InputStream
import java.util.zip.ZipInputStream

object CompositionParser {
    @JvmStatic
    fun fromJsonStream(stream: InputStream?, cacheKey: String?): ParseResult =
        LottieCompositionFactory.fromJsonInputStreamSync(stream, cacheKey)

    @JvmStatic
    fun fromZipStream(context: Context?, stream: ZipInputStream?, cacheKey: String?): ParseResult =
        LottieCompositionFactory.fromZipStreamSync(context, stream, cacheKey)
}

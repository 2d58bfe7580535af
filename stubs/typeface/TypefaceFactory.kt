// Stand-in for core's TypefaceCompat implementation (internal to the served core): builds the typeface from the
// font files of the fetched fonts.
package typeface

import android.content.Context
import android.graphics.Typeface
import emoji.FontMetadataLoader
import java.io.File

object TypefaceFactory {
    @JvmField val impl = Impl()

    class Impl {
        fun createFromFontInfo(context: Context, fonts: Array<FontMetadataLoader.FontInfo>, style: Int): Typeface? =
            fonts.firstNotNullOfOrNull { font -> font.uri.path?.let { File(it) }?.takeIf { it.isFile } }
                ?.let { Typeface.Builder(it).build() }
    }
}

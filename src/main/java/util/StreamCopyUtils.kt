package util

import android.content.Context
import android.content.res.Resources
import java.io.File
import android.net.Uri
import java.nio.ByteBuffer
import androidx.core.graphics.TypefaceCompatUtil
import android.util.TypedValue

/** Shared sizes of the toolbar. */
object StreamCopyUtils {
    /** Padding around a toolbar item: 3dp in pixels. */
    @JvmStatic
    fun itemPadding(context: Context): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3f, context.resources.displayMetrics)

    /** The file at uri mapped read-only into memory, or null when it can't be opened (the served TypefaceCompatUtil). */
    @JvmStatic
    fun mapFile(context: Context, uri: Uri): ByteBuffer? = TypefaceCompatUtil.mmap(context, null, uri)

    /** A new empty file in the cache directory for a font being loaded, or null when none can be made. */
    @JvmStatic
    fun createTempFile(context: Context): File? = TypefaceCompatUtil.getTempFile(context)

    /** Copies the raw resource id into file; false when that fails (a missing resource throws). */
    @JvmStatic
    fun copyResourceToFile(file: File, resources: Resources, id: Int): Boolean = TypefaceCompatUtil.copyToFile(file, resources, id)
}

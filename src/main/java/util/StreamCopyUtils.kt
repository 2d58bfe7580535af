package util

import android.content.Context
import android.content.res.Resources
import java.io.File
import android.net.Uri
import java.io.FileInputStream
import java.io.IOException
import java.nio.ByteBuffer
import java.nio.channels.FileChannel
import android.util.TypedValue

/** Shared sizes of the toolbar. */
object StreamCopyUtils {
    /** Padding around a toolbar item: 3dp in pixels. */
    @JvmStatic
    fun itemPadding(context: Context): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3f, context.resources.displayMetrics)

    /** The file at uri mapped read-only into memory, or null when it can't be opened. */
    @JvmStatic
    fun mapFile(context: Context, uri: Uri): ByteBuffer? = try {
        context.contentResolver.openFileDescriptor(uri, "r")?.use { descriptor ->
            FileInputStream(descriptor.fileDescriptor).channel.use { it.map(FileChannel.MapMode.READ_ONLY, 0, it.size()) }
        }
    } catch (e: IOException) {
        null
    }

    /** A new empty file in the cache directory for a font being loaded, or null when none can be made. */
    @JvmStatic
    fun createTempFile(context: Context): File? = try {
        File.createTempFile(".font", null, context.cacheDir)
    } catch (e: IOException) {
        null
    }

    /** Copies the raw resource id into file; false when that fails. */
    @JvmStatic
    fun copyResourceToFile(file: File, resources: Resources, id: Int): Boolean = try {
        resources.openRawResource(id).use { input -> file.outputStream().use { input.copyTo(it) } }
        true
    } catch (e: IOException) {
        false
    } catch (e: Resources.NotFoundException) {
        false
    }
}

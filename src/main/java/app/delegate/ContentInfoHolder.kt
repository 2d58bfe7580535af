package app.delegate

import com.airbnb.lottie.network.FileExtension
import com.airbnb.lottie.network.LottieNetworkCacheProvider
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream

/**
 * Holder whose role depends on [kind]: 12 carries an InputContentInfo as [value]; as a Lottie
 * network cache [value] is the cache provider and files are named after their URL.
 */
class ContentInfoHolder(@JvmField val value: Any?, @JvmField val kind: Int) {
    @JvmField
    val values = HashMap<Any?, Any?>()

    fun cacheDir(): File {
        val dir = (value as LottieNetworkCacheProvider).cacheDir
        if (dir.isFile) dir.delete()
        if (!dir.exists()) dir.mkdirs()
        return dir
    }

    /** Copies the stream into the URL's temporary cache file. */
    fun writeTempCacheFile(url: String?, stream: InputStream?, extension: FileExtension): File {
        val file = File(cacheDir(), filenameForUrl(url, extension, true))
        stream!!.use { input -> FileOutputStream(file).use { input.copyTo(it) } }
        return file
    }

    companion object {
        @JvmStatic
        fun filenameForUrl(url: String?, extension: FileExtension, isTemp: Boolean): String =
            "lottie_cache_" + url.orEmpty().replace(Regex("\\W+"), "") +
                if (isTemp) extension.tempExtension() else extension.extension
    }
}

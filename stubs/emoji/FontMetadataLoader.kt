// Plain stand-in for emoji2's FontRequestEmojiCompatConfig.FontRequestMetadataLoader (internal to the served emoji2):
// the lock, the load callback and the font it fetches (here the font file at fontUri; result 0 when it exists).
package emoji

import android.content.Context
import android.net.Uri
import common.EmojiMetadataRepo
import java.io.File

class FontMetadataLoader(val context: Context, val fontUri: Uri) {
    val lock = Any()
    var callback: LoadCallback? = null

    interface LoadCallback {
        fun onLoaded(repo: EmojiMetadataRepo)
        fun onFailed(error: Throwable?)
    }

    class FontInfo(val uri: Uri, val resultCode: Int)

    fun fetchFonts() = FontInfo(fontUri, if (fontUri.path?.let { File(it).isFile } == true) 0 else 1)

    fun cleanUp() {
        synchronized(lock) { callback = null }
    }
}

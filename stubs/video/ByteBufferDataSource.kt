// Hands on to the framework's MediaDataSource (as Glide's ByteBuffer media source does): serves a media file held
// in a ByteBuffer to MediaExtractor and MediaMetadataRetriever.
package video

import android.media.MediaDataSource
import java.nio.ByteBuffer

class ByteBufferDataSource(private val buffer: ByteBuffer) : MediaDataSource() {
    override fun readAt(position: Long, out: ByteArray, offset: Int, size: Int): Int {
        if (position >= buffer.limit()) return -1
        val view = buffer.duplicate().apply { position(position.toInt()) }
        val count = minOf(size, view.remaining())
        view.get(out, offset, count)
        return count
    }

    override fun getSize(): Long = buffer.limit().toLong()

    override fun close() {}
}

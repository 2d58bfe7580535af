// Stand-in for emoji2's MetadataListReader (package-private in the served emoji2) under this merged name: the
// metadata is read from the mapped font file, which EmojiMetadataRepo hands to emoji2's MetadataRepo.
package rx

import java.nio.ByteBuffer

object RxErrorHandler {
    @JvmStatic
    fun readMetadataList(buffer: ByteBuffer): ByteBuffer = buffer.duplicate()
}

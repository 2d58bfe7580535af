// Hands on to the served emoji2: common.EmojiMetadataRepo builds emoji2's MetadataRepo from the emoji font and its
// metadata.
package common

import android.graphics.Typeface
import androidx.emoji2.text.MetadataRepo
import java.nio.ByteBuffer

class EmojiMetadataRepo(typeface: Typeface, metadata: ByteBuffer) {
    val repo: MetadataRepo = MetadataRepo.create(typeface, metadata)
}

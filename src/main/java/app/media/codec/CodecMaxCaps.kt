/*
 * Holds a MIME type with its largest frame size. Two instances are equal when both fields match.
 */
package app.media.codec

import android.util.Size

class CodecMaxCaps(val mime: String, val maxSize: Size) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other is CodecMaxCaps && mime == other.mime && maxSize == other.maxSize) {
            return true
        }
        return false
    }

    override fun hashCode(): Int {
        // Gives 31 times the MIME hash plus the size hash, matching the two fields compared in
        // equals.
        var result = 31 * mime.hashCode()
        return result + maxSize.hashCode()
    }

    override fun toString(): String = "MaxCaps(mime=$mime, maxSize=$maxSize)"
}

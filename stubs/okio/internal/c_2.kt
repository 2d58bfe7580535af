// Hands on to the served Okio: okio.internal.c_2.d is its internal Buffer-to-Path conversion (the text of the
// buffer as a path, normalized or not).
package okio.internal

import okio.Buffer
import okio.Path
import okio.Path.Companion.toPath

object c_2 {
    @JvmStatic
    fun d(buffer: Buffer, normalize: Boolean): Path = buffer.readUtf8().toPath(normalize)
}

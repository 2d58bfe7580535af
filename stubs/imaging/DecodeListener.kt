// Stand-in for Glide's Downsampler.DecodeCallbacks (internal to the served Glide) under its obfuscated name:
// i = onObtainBounds, c = onDecodeComplete.
package imaging

import android.graphics.Bitmap
import cache.BitmapStore

interface DecodeListener {
    fun i()
    fun c(bitmap: Bitmap, pool: BitmapStore)
}

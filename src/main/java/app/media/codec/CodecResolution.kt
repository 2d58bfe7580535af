/*
 * Scans the device's decoders for the four listed video MIME types and keeps the capability with
 * the largest aligned frame area. It then maps that frame's height onto a fixed ladder of standard
 * heights, using 1080 when nothing is found.
 */
package app.media.codec

import android.media.MediaCodecList
import android.media.MediaFormat
import android.util.Size

object CodecResolution {

    /**
     * Kept in descending order, so firstOrNull in maxHeight yields the tallest entry that fits.
     */
    @JvmField
    val HEIGHTS: Array<Int> = arrayOf(4320, 2160, 1440, 1080, 720, 540, 480, 360)

    @JvmField
    val MIME_TYPES: List<String> = listOf(
        MediaFormat.MIMETYPE_VIDEO_AVC,
        MediaFormat.MIMETYPE_VIDEO_HEVC,
        MediaFormat.MIMETYPE_VIDEO_AV1,
        MediaFormat.MIMETYPE_VIDEO_VP9
    )

    @JvmStatic
    fun maxHeight(): Int {
        val codecList = MediaCodecList(MediaCodecList.ALL_CODECS)
        var maxCaps: CodecMaxCaps? = null

        codecList.codecInfos.forEach { info ->
            if (info.isEncoder.not()) {
                info.supportedTypes.forEach { mime ->
                    if (
                        MIME_TYPES.any { it.equals(mime, ignoreCase = true) }.not()
                    ) {
                        // This returns from the inner lambda only, so the scan moves on to the
                        // next MIME type.
                        return@forEach
                    }

                    val caps = runCatching { info.getCapabilitiesForType(mime) }.getOrNull() ?: return@forEach
                    val videoCaps = caps.videoCapabilities ?: return@forEach

                    var width = videoCaps.supportedWidths.upper
                    // Rounds down to the alignment, for example 4100 with alignment 16 becomes
                    // 4096.
                    if (videoCaps.widthAlignment > 1) width -= width % videoCaps.widthAlignment

                    // The height range is queried for the chosen width, because supported heights
                    // can depend on width.
                    var height = videoCaps.getSupportedHeightsFor(width).upper
                    if (videoCaps.heightAlignment > 1) height -= height % videoCaps.heightAlignment

                    val size = Size(width, height)
                    val area = size.width.toLong() * size.height
                    val prevArea = maxCaps
                        ?.let { prev -> prev.maxSize.width.toLong() * prev.maxSize.height }
                        ?: -1L

                    // A strict comparison means the first codec seen keeps its place when areas
                    // tie.
                    if (area > prevArea) {
                        maxCaps = CodecMaxCaps(mime, size)
                    }
                }
            }
        }

        val best = maxCaps ?: return 1080
        // For example, a best height of 2176 gives 2160. A height of 300 matches nothing and falls
        // back to 1080.
        return HEIGHTS.firstOrNull { it <= best.maxSize.height } ?: 1080
    }
}

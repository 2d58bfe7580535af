/*
 * Sizes views to a fixed aspect ratio.
 */
package app.fennovel.template

import android.view.SurfaceView
import android.view.View
import kotlin.math.min

/**
 * Short-side resolutions tried from largest to smallest by fitSurfaceToRatio.
 */
private val presetSizes = intArrayOf(
    1080,
    720,
    540,
    360,
)

// Largest size with the given ratio that fits in the container; (0, 0) when any dimension is not positive.
private fun getFitContentSize(containerWidth: Int, containerHeight: Int, ratioWidth: Int, ratioHeight: Int): Pair<Int, Int> {
    // Example: container 1080x1920 with ratio 16:9 gives scale min(67.5, 213.3) = 67.5 and a
    // result of 1080x607, since 607.5 is truncated.
    if (containerWidth <= 0 || containerHeight <= 0 || ratioWidth <= 0 || ratioHeight <= 0) {
        return 0 to 0
    }
    val widthF = ratioWidth.toFloat()
    val heightF = ratioHeight.toFloat()
    val scale = min(containerWidth / widthF, containerHeight / heightF)
    return (widthF * scale).toInt() to (heightF * scale).toInt()
}

fun View.fitViewToRatio(ratioWidth: Int, ratioHeight: Int, onFitted: (() -> Unit)? = null) {
    // Does nothing when the view has no parent View.
    val container = parent as? View ?: return

    fun View.fit() {
        val parentWidth = width
        val parentHeight = height
        val (targetWidth, targetHeight) = getFitContentSize(parentWidth, parentHeight, ratioWidth, ratioHeight)
        // A parent with zero size leaves the layout params unchanged and onFitted is not called.
        if (targetWidth <= 0 || targetHeight <= 0) return
        val target = this@fitViewToRatio
        target.layoutParams = target.layoutParams.apply {
            width = targetWidth
            height = targetHeight
        }
        onFitted?.invoke()
    }

    // If the parent is already laid out with no layout pending, this fits at once; otherwise a
    // one-shot listener removes itself and fits after the next layout.
    if (container.isLaidOut && !container.isLayoutRequested) {
        container.fit()
    } else {
        container.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                v.removeOnLayoutChangeListener(this)
                (v as View).fit()
            }
        })
    }
}

fun SurfaceView.fitSurfaceToRatio(ratioWidth: Int, ratioHeight: Int) {
    val (width, height) = with(resources.displayMetrics) {
        if (ratioWidth > 0 && ratioHeight > 0) {
            val shortSide = min(widthPixels, heightPixels)
            // Takes the first preset strictly below the display's short side; 1080 gives 720, and
            // 16:9 gives 720/16*9 = 405 using integer division first. Short sides of 360 or less
            // keep the full display size.
            presetSizes.firstOrNull { shortSide > it }
                ?.let { it to it / ratioWidth * ratioHeight }
                ?: (widthPixels to heightPixels)
        } else {
            widthPixels to heightPixels
        }
    }
    // Sets the surface buffer size; fitViewToRatio then sizes the view on screen separately.
    holder.setFixedSize(width, height)
    fitViewToRatio(ratioWidth, ratioHeight)
}

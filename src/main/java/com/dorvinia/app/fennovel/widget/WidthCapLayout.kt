/*
 * Caps the width its children are measured at, while itself still taking the full width the parent
 * offers.
 */
package com.dorvinia.app.fennovel.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import kotlin.math.min
import com.dorvinia.app.fennovel.R
import styles.Styleable

class WidthCapLayout(
    context: Context,
    attrs: AttributeSet?,
) : FrameLayout(context, attrs, 0) {

    /**
     * Setting a different value requests a new layout; setting an equal value does nothing.
     */
    var maxContentWidth: Int = resources.getDimensionPixelSize(R.dimen.beat_sync_content_max_width)
        set(value) {
            if (field == value) return
            field = value
            requestLayout()
        }

    init {
        attrs?.let {
            // Reads only attribute index 0 and falls back to the current value. The array is
            // recycled even if reading throws.
            val ta = context.obtainStyledAttributes(it, Styleable.WidthCapLayout)
            try {
                maxContentWidth = ta.getDimensionPixelSize(
                    0,
                    maxContentWidth,
                )
            } finally {
                ta.recycle()
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val availableWidth = MeasureSpec.getSize(widthMeasureSpec)
        // A value of zero or less means no cap. For example, with 1200 px offered and a cap of
        // 600, children get exactly 600 while the layout reports 1200.
        val targetWidth = if (maxContentWidth <= 0) {
            availableWidth
        } else {
            min(availableWidth, maxContentWidth)
        }
        val childWidthSpec = MeasureSpec.makeMeasureSpec(targetWidth, MeasureSpec.EXACTLY)
        super.onMeasure(childWidthSpec, heightMeasureSpec)
        setMeasuredDimension(availableWidth, measuredHeight)
    }
}

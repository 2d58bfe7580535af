package com.dorvinia.app.fennovel.ui.gallery.album

import android.content.Context
import android.util.AttributeSet
import o.w_2

/**
 * Height always follows width. The parent's height constraint is ignored.
 */
class SquareImageView(context: Context, attrs: AttributeSet) : w_2(context, attrs, 0) {

    // The width spec is used for both dimensions so the view stays square
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)
    }
}

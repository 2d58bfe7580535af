/*
 * Passes the width spec as both specs to the parent measure, so height follows width and the frame
 * stays square.
 */
package com.dorvinia.app.fennovel.ui.gallery

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.ContentFrameLayout

class SquareFrameLayout(context: Context, attrs: AttributeSet) :
    ContentFrameLayout(context, attrs) {
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)
    }
}

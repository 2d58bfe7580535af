package util

import android.content.Context
import android.util.TypedValue

/** Shared sizes of the toolbar. */
object StreamCopyUtils {
    /** Padding around a toolbar item: 3dp in pixels. */
    @JvmStatic
    fun itemPadding(context: Context): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3f, context.resources.displayMetrics)
}

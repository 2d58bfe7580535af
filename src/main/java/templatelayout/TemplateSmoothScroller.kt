/*
 * Smooth scroller that moves a target view to the center of the visible box rather than to an
 * edge. The target position is shifted by the view's circular offset before the scroll direction
 * is worked out.
 */
package templatelayout

import android.content.Context
import android.graphics.PointF
import android.util.DisplayMetrics
import com.dorvinia.app.fennovel.ui.main.layout.TemplateRecyclerView
import recycler.RecyclerSmoothScroller

class TemplateSmoothScroller(
    private val recyclerView: TemplateRecyclerView,
    context: Context?
) : RecyclerSmoothScroller(context) {
    private val MILLISECONDS_PER_INCH = 100f

    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
        // Takes 100 ms per inch: at 400 dpi each pixel costs 0.25 ms.
        return MILLISECONDS_PER_INCH / displayMetrics.densityDpi
    }

    // centers the view inside the box
    override fun calculateDtToFit(viewStart: Int, viewEnd: Int, boxStart: Int, boxEnd: Int, snapPref: Int): Int {
        // Snap preference is ignored: box 0..1000 and view 100..300 give 500 - 200 = 300.
        val dt = (boxEnd - boxStart) / 2 + boxStart - ((viewEnd - viewStart) / 2 + viewStart)
        return dt
    }

    override fun computeScrollVectorForPosition(targetPosition: Int): PointF? {
        return super.computeScrollVectorForPosition(targetPosition - recyclerView.circularPos)
    }

    override fun getVerticalSnapPreference(): Int {
        return -1
    }
}

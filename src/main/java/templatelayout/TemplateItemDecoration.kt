/*
 * Sets item offsets so the first and last items can sit at the screen's horizontal center, with a
 * negative gap that makes neighbours overlap. Example: screen 1080 px and item width 400 give a
 * start offset of 540 - 200 = 340. At density 2.0 the gap is -20 px on each side. Layout direction
 * swaps the outer side.
 */
package templatelayout

import android.content.Context
import android.graphics.Point
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.recyclerview.widget.RecyclerView
import recycler.RecyclerItemDecoration
import recycler.RecyclerState

class TemplateItemDecoration(private val context: Context) : RecyclerItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerState) {
        super.getItemOffsets(outRect, view, parent, state)

        val resources = context.resources
        val config = resources.configuration
        val rightPadding: Int
        val size = Point()

        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        wm.defaultDisplay.getSize(size)

        // Uses the declared width, so a MATCH_PARENT or WRAP_CONTENT item gives an offset skewed
        // by -1 or -2 halved to 0.
        rightPadding = (size.x / 2.0f).toInt() - (view.layoutParams.width / 2)

        val itemGap =
            (-10.0f * resources.displayMetrics.density).toInt()

        val holder = parent.getChildViewHolder(view)
        // Gives -1 when the view has no holder; that matches no edge branch unless the item count
        // is 0.
        val position = holder?.let { it.absoluteAdapterPosition }
            ?: -1


        if (position == 0) {
            // startOffset
            if (config.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                (view.layoutParams as ViewGroup.MarginLayoutParams).rightMargin = 0
                outRect.left = itemGap
                outRect.right = rightPadding
            } else {
                (view.layoutParams as ViewGroup.MarginLayoutParams).leftMargin = 0
                outRect.left = rightPadding
                outRect.right = itemGap
            }
        } else if (position == state.itemCount - 1) {
            // endOffset
            if (config.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                (view.layoutParams as ViewGroup.MarginLayoutParams).leftMargin = 0
                outRect.left = rightPadding
                outRect.right = itemGap
            } else {
                (view.layoutParams as ViewGroup.MarginLayoutParams).rightMargin = 0
                outRect.right = rightPadding
                outRect.left = itemGap
            }
        } else {
            // spaceBetween
            outRect.right = itemGap
            outRect.left = itemGap
        }
    }
}

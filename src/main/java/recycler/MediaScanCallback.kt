package recycler

import androidx.recyclerview.widget.LinearLayoutManager

/** The template carousel's snap helper. */
class MediaScanCallback : TemplateSnapHelper() {
    companion object {
        /** True when neither the first nor the last item is fully shown. */
        @JvmStatic
        fun isAwayFromEdges(layoutManager: LinearLayoutManager): Boolean =
            layoutManager.findFirstCompletelyVisibleItemPosition() != 0 &&
                layoutManager.findLastCompletelyVisibleItemPosition() != layoutManager.itemCount - 1
    }
}

// Hands on to the served RecyclerView: recycler.ScrollLayoutManager is a RecyclerView.LayoutManager (childCount,
// positionOf = getPosition) and recycler.ScrollState its RecyclerView.State (itemCount).
package recycler

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ScrollLayoutManager(val manager: RecyclerView.LayoutManager) {
    fun childCount(): Int = manager.childCount

    companion object {
        @JvmStatic
        fun positionOf(view: View): Int = (view.layoutParams as RecyclerView.LayoutParams).viewLayoutPosition
    }
}

class ScrollState(val state: RecyclerView.State) {
    fun itemCount(): Int = state.itemCount
}

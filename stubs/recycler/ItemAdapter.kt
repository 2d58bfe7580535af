// Hands on to the served library: androidx.recyclerview RecyclerView.Adapter under the name recycler.ItemAdapter.
package recycler

import androidx.recyclerview.widget.RecyclerView

abstract class ItemAdapter : RecyclerView.Adapter<ItemHolder>() {
    /** Rows keep their ids (getItemId) across changes. */
    fun setup() = setHasStableIds(true)
}

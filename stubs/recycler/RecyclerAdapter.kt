// Hands on to the served library: androidx.recyclerview RecyclerView.Adapter under the name recycler.RecyclerAdapter.
package recycler

import androidx.recyclerview.widget.RecyclerView

abstract class RecyclerAdapter : RecyclerView.Adapter<RecyclerViewHolder>()

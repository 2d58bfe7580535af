// Hands on to the served library: androidx.recyclerview RecyclerView.ViewHolder under the name recycler.RecyclerViewHolder.
package recycler

import android.view.View
import androidx.recyclerview.widget.RecyclerView

open class RecyclerViewHolder(view: View) : RecyclerView.ViewHolder(view)

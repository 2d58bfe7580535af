// Hands on to the served library: androidx.recyclerview RecyclerView.ViewHolder under the name recycler.ItemHolder.
package recycler

import android.view.View
import androidx.recyclerview.widget.RecyclerView

open class ItemHolder(view: View) : RecyclerView.ViewHolder(view)

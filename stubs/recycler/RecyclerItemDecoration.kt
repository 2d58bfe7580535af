// Hands on to the served library: androidx.recyclerview RecyclerView.ItemDecoration under the name recycler.RecyclerItemDecoration.
package recycler

import androidx.recyclerview.widget.RecyclerView

open class RecyclerItemDecoration : RecyclerView.ItemDecoration()

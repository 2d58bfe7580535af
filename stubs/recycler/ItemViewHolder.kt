// Hands on to the served library: RecyclerView.ViewHolder under the name recycler.ItemViewHolder (= recycler.ItemHolder).
package recycler

typealias ItemViewHolder = ItemHolder

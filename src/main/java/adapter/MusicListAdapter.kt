package adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.dorvinia.app.fennovel.R
import com.dorvinia.app.fennovel.ui.music.search.IndexAdapter

/**
 * The index bar's rows (IndexRecyclerView): one music_index_item per key of the list's initial
 * index, in the map's order. isIndexing (IndexAdapter) is set while the bar is touched.
 */
class MusicListAdapter(
    val context: Context,
    indexMap: LinkedHashMap<String, Int>,
    val listHeight: Int
) : IndexAdapter<RecyclerView.ViewHolder>() {
    private val words = ArrayList(indexMap.keys)

    override fun getItemCount(): Int = words.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(context), R.layout.music_index_item, parent, false
        )
        return object : RecyclerView.ViewHolder(binding.root) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // variable 1 is the row's word
        DataBindingUtil.getBinding<ViewDataBinding>(holder.itemView)?.setVariable(1, words[position])
    }

    /** notifyDataSetChanged, as the index bar calls it. */
    fun d() = notifyDataSetChanged()
}

/*
 * Shows the search history as rows, each with an icon and a keyword label read from
 * SearchViewModel. The row count is the history size. Each bind sets the binding variables, picks
 * an icon from the entry's URI or a default drawable, and attaches a click listener. The row whose
 * keyword equals selectedKey gets selection colors and a trash icon, and a change to selectedKey
 * only shows on the next bind.
 */
package app.beatinfo.sync

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.dorvinia.app.fennovel.BR
import com.dorvinia.app.fennovel.R
import app.databinding.SearchItemBinding
import app.gallery.MusicItemClickListener
import util.AudioUtil
import recycler.ItemAdapter
import recycler.ItemHolder

class ThumbnailListAdapter(val context: Context, val viewModel: SearchViewModel)
                                                        : ItemAdapter(){


    override fun getItemCount(): Int = viewModel.getHistorySize()

    val layoutRes = R.layout.search_item

    /**
     * Every row shares one view type, the layout resource id, so any holder can be reused for any
     * row.
     */
    override fun getItemViewType(position: Int): Int {
        return layoutRes
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        val binding = DataBindingUtil.inflate<SearchItemBinding>(
            LayoutInflater.from(parent.context),
            R.layout.search_item,
            parent,
            false
        )
        return ItemViewHolder(binding, context)
    }

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val itemViewHolder = holder as ItemViewHolder
        itemViewHolder.binding.setVariable(BR.viewModel, viewModel)
        itemViewHolder.binding.setVariable(BR.position, position)

        var albumCover: Uri? = null
        // An out-of-range index or an entry that is not a SearchKeyword throws here, which leaves
        // albumCover null so the default icon is used.
        try {
            val uriPath = (viewModel.history.loggers[position] as SearchKeyword).iconUriPath
            albumCover = Uri.parse(uriPath)
        } catch (ignore: Exception) {
        }

        itemViewHolder.binding.icon.run {
            if (albumCover != null) {
                setImageURI(albumCover)
            } else {
                setImageURI(AudioUtil.getResourceUri(itemViewHolder.context, R.drawable.recent_search_history))
            }
        }

        // The label is set only when a keyword exists; otherwise it keeps the text from the
        // holder's previous bind.
        viewModel.getKeywordAt(position)?.let { kw ->
            itemViewHolder.binding.label.run {
                text = kw
            }
        }

        holder.itemView.setOnClickListener(MusicItemClickListener(this, position, 2))

        // Both branches overwrite the icon set above, so this block decides the final icon.
        val selected = (selectedKey == viewModel.getKeywordAt(position))
        if (selected) {
            holder.itemView.setBackgroundColor(AudioUtil.getColor(context, R.color.colorD7D7D7))
            itemViewHolder.binding.label.setTextColor(AudioUtil.getColor(context, R.color.colorFFFF2A))
            itemViewHolder.binding.icon.setImageURI(AudioUtil.getResourceUri(context, R.drawable.recent_search_trash_select))
        } else {
            holder.itemView.setBackgroundColor(AudioUtil.getColor(context, R.color.color222222))
            itemViewHolder.binding.label.setTextColor(AudioUtil.getColor(context, android.R.color.white))
            itemViewHolder.binding.icon.setImageURI(albumCover ?: AudioUtil.getResourceUri(context, R.drawable.recent_search_history))
        }
    }

    var selectedKey: String? = null
}

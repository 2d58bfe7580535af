/*
 * Lists artists from MusicListViewModel by binding the view model and the row position into each
 * music item layout, and routes row clicks to MusicItemClickListener with code 1.
 */
package music.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.dorvinia.app.fennovel.BR
import com.dorvinia.app.fennovel.R
import app.databinding.MusicItemBinding
import app.gallery.MusicItemClickListener
import com.dorvinia.app.fennovel.ui.music.fragment.MusicListViewModel

class MusicListAdapter(context: Context, val viewModel: MusicListViewModel) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    init {
        setHasStableIds(true)
    }

    override fun getItemCount(): Int = viewModel.artistList.size

    /**
     * Stable ids equal positions, so an id follows a slot rather than an artist, and after a
     * reorder a row keeps its id but shows another artist.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Each position is its own view type, so a holder is only reused for the row at the same
     * position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<MusicItemBinding>(
            LayoutInflater.from(parent.context),
            R.layout.music_item,
            parent,
            false
        )
        return MusicItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val myHolder = holder as MusicItemViewHolder
        myHolder.binding.setVariable(BR.viewModel, viewModel)
        myHolder.binding.setVariable(BR.position, position)

        holder.itemView.setOnClickListener(MusicItemClickListener(this, position, 1))
    }
}

/*
 * Feeds a RecyclerView from a wrapping list of MusicItem. Each holder gets a center-cropped Glide
 * image and two data-binding variables: the view model and the wrapped item index. The layout
 * resource id doubles as the view type, which onCreateViewHolder inflates directly.
 * setSelectedIndex notifies the old and new positions with Int payloads, which the payload bind
 * accepts without rebinding.
 */
package templateinfo

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.bumptech.glide.RequestManager
import com.dorvinia.app.fennovel.R
import com.dorvinia.app.fennovel.ui.main.viewmodel.MainActivityOpenViewModel
import com.bumptech.glide.request.RequestOptions
import logging.Logger3 as Logger
import recycler.RecyclerAdapter
import recycler.RecyclerViewHolder
import lifecycle.MusicItem

class TemplateInfoAdapter(
    private val viewModel: MainActivityOpenViewModel,
    private val requestManager: RequestManager,
) :
    RecyclerAdapter() {

    var items: ArrayList<MusicItem>? = null

    var selectedIndex: Int = 0
        private set

    private val layoutResId: Int = R.layout.item_main_recyclerview_template

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    /**
     * Every item uses one layout, so the type is the layout id itself and onCreateViewHolder
     * passes it to DataBindingUtil.inflate.
     */
    override fun getItemViewType(position: Int): Int {
        return layoutResId
    }

    override fun onBindViewHolder(holder: RecyclerViewHolder, position: Int) {
        (holder as TemplateViewHolder).run {
            val log = Logger.tag("TemplateInfoAdapter")
            log.debug("onBindViewHolder [$position]")

            // With null items nothing is bound; an empty list gives a count of zero, so this is
            // never reached and the modulo below cannot divide by zero.
            adapter.items?.let {
                // the list repeats, so wrap the position around its size
                val index = position % it.size
                binding.root.findViewById<ImageView>(R.id.imageSong)?.let { imgThumb ->
                    adapter.requestManager
                        .load(it[index].icon)
                        .apply(
                            RequestOptions
                                .centerCropTransform()
                        )
                        .into(imgThumb)
                }

                // set model to holder
                binding.let { binding ->
                    binding.setVariable(4, viewModel)
                    // Binds the wrapped index, not the adapter position: position 7 with 5 items
                    // binds 2.
                    binding.setVariable(3, index)
                    // Applies the bindings now rather than on the next frame, so the recycled view
                    // shows the new item immediately.
                    binding.executePendingBindings()
                }
            }
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        (holder as TemplateViewHolder).run {
            Logger.tag("TemplateInfoAdapter").debug("onBindViewHolder with Payload [$position]")
            // Only the last payload is checked; an Int payload, as sent by setSelectedIndex,
            // leaves the view as it is, and only an empty list falls back to a full bind.
            if (!payloads.isNullOrEmpty()) {
                val any = payloads[payloads.lastIndex]
                if (any is Int) {

                }
            } else {
                onBindViewHolder(this, position)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding: ViewDataBinding = DataBindingUtil.inflate(inflater, viewType, parent, false)
        Logger.tag("TemplateInfoAdapter").debug("onCreateViewHolder [$viewType]")
        return TemplateViewHolder(this, binding)
    }

    /**
     * Notifies the old position with payload 2 and the new one with payload 1; if both indices
     * match, the same position is notified twice.
     */
    fun setSelectedIndex(index: Int) {
        val oldIndex = selectedIndex
        selectedIndex = index

        val payload = 2
        notifyItemRangeChanged(oldIndex, 1, payload)
        notifyItemRangeChanged(selectedIndex, 1, 1)
    }
}

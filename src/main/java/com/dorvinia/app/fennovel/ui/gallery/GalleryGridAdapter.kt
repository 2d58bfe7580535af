/*
 * Binds image Uris to square thumbnail cells and toggles each one's membership in the selection
 * list held by GalleryViewModel. A cell shows its 1-based position in the selection, and only the
 * last selected item is tinted. Taps reach onCheckStateChange through ThumbnailClickListener. A
 * removal applies at once. An addition first checks the Uri with the content resolver off the main
 * thread, then hands the result to SelectItemRunnable on the view's thread. pickerController must
 * be assigned before any bind or tap.
 */
package com.dorvinia.app.fennovel.ui.gallery

import android.graphics.PorterDuff
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.google.common.base.q_2
import com.dorvinia.app.fennovel.R
import androidx.core.content.ContextCompat as ColorCompat
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import recycler.RecyclerAdapter
import recycler.RecyclerViewHolder

class GalleryGridAdapter : RecyclerAdapter() {
    lateinit var galleryActivity: GalleryActivity
    lateinit var pickerController: GalleryViewModel
    lateinit var imageLoader: q_2
    var items: ArrayList<Uri> = ArrayList()

    override fun getItemCount(): Int = items?.size ?: 0

    override fun onBindViewHolder(holder: RecyclerViewHolder, position: Int) {
        holder as GalleryViewHolder
        val uri = items!![position]
        val context = holder.rootView.context
        // With selection [a, b, c], binding b gives index 1 and the label "2". A Uri that is not
        // selected gives -1 and a cleared button.
        val selectedItems = pickerController.selectedItems.d() as ArrayList<Uri>?
        val itemIndex = selectedItems?.indexOf(uri) ?: -1
        with(holder.rootView) {
            // GalleryLiveDataObserver reads this Uri tag back to relabel the visible cells when
            // the selection changes.
            tag = uri
            with(holder.selectButton) {
                clearContent()
                setCircleColor(ColorCompat.getColor(context, R.color.design_dialog_background))
                setUncheckedCircleColor(ColorCompat.getColor(context, R.color.default_main_black_20_color))
                setTextColor(ColorCompat.getColor(context, R.color.default_white_color))
                setStrokeColor(ColorCompat.getColor(context, R.color.default_main_button_grey_color))
            }
            updateSelectionLabel(itemIndex, holder)
            holder.thumbnail?.let { q_2.s(it, uri) }
            // Both the select button and the thumbnail send taps to onCheckStateChange; only the
            // kind argument differs.
            holder.selectButton.setOnClickListener(ThumbnailClickListener(this@GalleryGridAdapter, holder, uri, 0))
            holder.thumbnail!!.setOnClickListener(ThumbnailClickListener(this@GalleryGridAdapter, holder, uri, 1))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
        val root = LayoutInflater.from(parent!!.context).inflate(R.layout.thumbnail_view_holder, parent, false)
        // onCheckStateChange and the observer also look up the ids image and button directly, so
        // the layout must keep both.
        return GalleryViewHolder(root).apply {
            rootView = root
            thumbnail = root.findViewById(R.id.image)
            selectButton = root.findViewById(R.id.button)
        }
    }

    /**
     * Recomputes the label and tint from the current selection whenever a cell is attached. This
     * way a view reattached without a new bind does not keep stale numbering.
     */
    override fun onViewAttachedToWindow(holder: RecyclerViewHolder) {
        val uri = items!![holder!!.getBindingAdapterPosition()]
        val selectedItems = pickerController.selectedItems.d() as ArrayList<Uri>?
        val itemIndex = selectedItems?.indexOf(uri) ?: -1
        updateSelectionLabel(itemIndex, holder as GalleryViewHolder)
    }

    /**
     * The tint marks the focused item, which is the last entry of the selection. For [a, b, c], c
     * is tinted, while a and b only show their numbers.
     */
    fun updateSelectionLabel(itemIndex: Int, holder: GalleryViewHolder) {
        val selectedItems = pickerController.selectedItems.d() as ArrayList<Uri>?
        val focused = selectedItems?.lastIndex
        if (itemIndex != -1) {
            holder.selectButton.setText((itemIndex + 1).toString())
            holder.thumbnail?.let { setSelectedTint(it, focused != null && focused == itemIndex) }
        } else {
            holder.selectButton.clearContent()
            holder.thumbnail?.let {
                setSelectedTint(it, false)
            }
        }
    }

    fun onCheckStateChange(view: View, uri: Uri) {
        val selectedItems = pickerController.selectedItems.d() as ArrayList<Uri>?
        val isChecked = selectedItems?.contains(uri) ?: false
        val imageView = view.findViewById<ImageView>(R.id.image)
        val button = view.findViewById<RadioWithTextButton>(R.id.button)
        // On the removal path, once the list is empty, hasSelection and selectedCount are reset to
        // their idle values.
        if (isChecked) {
            pickerController.selectedItems.d()?.let {
                it.remove(uri)
                pickerController.selectedItems.h(it)
                pickerController.updateFocusedItem()
                val remaining = pickerController.selectedItems.d()
                if (remaining != null && remaining.size <= 0) {
                    pickerController.hasSelection.h(false)
                    pickerController.selectedCount.set(0)
                }
            }
            button.clearContent()
            setSelectedTint(imageView, false)
        } else {
            // isChecked is false on this path, so SelectItemRunnable applies its selection limit.
            // A null MIME type from the resolver makes the item be refused with a toast.
            GlobalScope.launch {
                // Checks the image off the main thread, then applies the selection on the view's thread.
                val canAddItem = view.context.contentResolver.getType(uri) != null
                view.post(
                    SelectItemRunnable(
                        this@GalleryGridAdapter,
                        selectedItems,
                        isChecked,
                        view,
                        canAddItem,
                        uri,
                        button,
                        imageView,
                    )
                )
            }
        }
    }

    fun setSelectedTint(imageView: ImageView, selected: Boolean) {
        if (selected) {
            // SRC_OVER draws the tint colour over the thumbnail; clearing the filter restores the
            // plain image.
            imageView.setColorFilter(
                ColorCompat.getColor(imageView.context, R.color.gallery_thumbnail_selected_tint),
                PorterDuff.Mode.SRC_OVER
            )
        } else {
            imageView.colorFilter = null
        }
    }
}

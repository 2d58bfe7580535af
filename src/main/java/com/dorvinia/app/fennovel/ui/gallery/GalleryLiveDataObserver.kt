/*
 * Reacts to GalleryViewModel changes on behalf of GalleryActivity, with one instance per observed
 * value chosen by kind. The selection case recolours the toolbar's right item. It then relabels
 * only the cells currently on screen, reading each cell's Uri from the tag the adapter set.
 * Off-screen cells are left to the adapter's bind and attach paths.
 */
package com.dorvinia.app.fennovel.ui.gallery

import android.net.Uri
import android.widget.ImageView
import androidx.lifecycle.Observer
import com.dorvinia.app.fennovel.R
import app.databinding.GalleryToolbarBinding
import androidx.core.content.ContextCompat as ColorResources

// kind picks the observed value: 0 detail image, 1 selection list, 2 toolbar enabled state, else the title.
class GalleryLiveDataObserver(
    val activity: GalleryActivity,
    val kind: Int,
) : Observer<Any> {
    override fun onChanged(value: Any) {
        when (kind) {
            0 -> {
                val uri = value as Uri
                with(activity) {
                    with((binding as GalleryToolbarBinding)) {
                        com.google.common.base.q_2.r(icon, uri)
                    }
                }
            }
            1 -> {
                val items = value as ArrayList<Uri>
                val viewModel = activity.viewModel as GalleryViewModel
                val selectedItems = viewModel.selectedItems.d() as ArrayList<Uri>?
                selectedItems?.let {
                    activity.toolbar.rightToolbarItem?.let {
                        it.itemTextView?.setTextColor(
                            ColorResources.getColor(
                                activity,
                                if (selectedItems.isNotEmpty())
                                    R.color.default_main_dark_yellow_color
                                else
                                    R.color.default_main_black_30_color,
                            )
                        )
                    }
                }
                // Walks the positions from first to last visible, inclusive; any position without
                // a SquareFrameLayout view is skipped.
                var index = activity.layoutManager.findFirstVisibleItemPosition()
                val endIndex = activity.layoutManager.findLastVisibleItemPosition()
                val adapter = (activity.binding as GalleryToolbarBinding).searchLayout.recyclerView.adapter as GalleryGridAdapter
                val selected = (activity.viewModel as GalleryViewModel).selectedItems.d() as ArrayList<Uri>?
                val focused = selected?.lastIndex
                while (index <= endIndex) {
                    (activity.layoutManager.findViewByPosition(index) as? SquareFrameLayout)?.run {
                        val button = findViewById<RadioWithTextButton>(R.id.button)
                        val image = findViewById<ImageView>(R.id.image)
                        val i = tag as Uri
                        val selectedItems = (activity.viewModel as GalleryViewModel).selectedItems.d() as ArrayList<Uri>?
                        val itemIndex = selectedItems?.indexOf(i) ?: -1
                        if (itemIndex != -1)
                            button.setText((itemIndex + 1).toString())
                        else
                            button.clearContent()
                        if (itemIndex != -1 && focused != null && focused == itemIndex) {
                            adapter.setSelectedTint(image, true)
                        } else {
                            adapter.setSelectedTint(image, false)
                        }
                    }
                    if (index == endIndex) break
                    index++
                }
            }
            2 -> {
                // Enables or disables both right-side toolbar items together. An item whose view
                // model or enabled field is null is skipped.
                val canDo = value as Boolean
                activity.toolbar.rightOptionToolbarItem?.viewModel?.enabled?.set(canDo)
                activity.toolbar.rightToolbarItem?.viewModel?.enabled?.set(canDo)
            }
            else -> {
                // Any kind other than 0, 1 or 2 expects a String title.
                val newTitle = value as String
                activity.toolbar.titleToolbarItem?.viewModel?.title?.set(newTitle)
            }
        }
    }
}

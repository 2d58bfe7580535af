/*
 * Finishes adding a tapped image to the selection on the view's thread, after GalleryGridAdapter
 * has checked the Uri in the background. It refuses with a snackbar once items already holds
 * maxSelection entries and allowOverLimit is false. It refuses with a toast when canAddItem is
 * false.
 */
package com.dorvinia.app.fennovel.ui.gallery

import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import com.google.android.material.snackbar.Snackbar
import com.dorvinia.app.fennovel.R

class SelectItemRunnable(
    val adapter: GalleryGridAdapter,
    val items: ArrayList<Uri>?,
    val allowOverLimit: Boolean,
    val view: View,
    val canAddItem: Boolean,
    val uri: Uri,
    val button: RadioWithTextButton,
    val imageView: ImageView,
) : Runnable {
    override fun run() {
        if (items != null && adapter.pickerController.maxSelection == items.size && !allowOverLimit) {
            Snackbar.make(view, R.string.gallery_select_limit, Snackbar.LENGTH_SHORT).show()
            return
        }
        if (canAddItem) {
            val selected = adapter.pickerController.selectedItems.d() as ArrayList<Uri>?
            selected?.let {
                adapter.pickerController.selectedCount.set(8)
                // A Uri already in the selection is left as it is, so repeated taps do not
                // duplicate it.
                if (!it.contains(uri)) {
                    it.add(uri)
                    adapter.pickerController.selectedItems.h(it)
                    // The new Uri is the last entry, so updateFocusedItem makes it the focused
                    // item.
                    adapter.pickerController.updateFocusedItem()
                    adapter.pickerController.run {
                        if (hasSelection.d() == false) {
                            hasSelection.h(true)
                        }
                    }
                    button.setText(items?.size.toString())
                    adapter.setSelectedTint(imageView, true)
                }
            }
            return
        } else {
            Toast.makeText(view.context, R.string.gallery_select_toast, Toast.LENGTH_SHORT).show()
        }
    }
}

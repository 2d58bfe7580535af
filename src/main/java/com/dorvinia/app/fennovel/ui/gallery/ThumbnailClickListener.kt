/*
 * Forwards a tap on a grid cell's select button (kind 0) or thumbnail (kind 1) to
 * GalleryGridAdapter.onCheckStateChange, passing the cell's root view and Uri.
 */
package com.dorvinia.app.fennovel.ui.gallery

import android.net.Uri
import android.view.View
import recycler.RecyclerViewHolder

class ThumbnailClickListener : View.OnClickListener {
    val adapter: GalleryGridAdapter
    val holder: RecyclerViewHolder
    val image: Uri
    val kind: Int
    constructor(adapter: GalleryGridAdapter, holder: RecyclerViewHolder, image: Uri, kind: Int) {
        this.adapter = adapter
        this.holder = holder
        this.image = image
        this.kind = kind
    }

    /**
     * Both kinds take the same path; onCheckStateChange finds the image and the button inside the
     * root view by id.
     */
    override fun onClick(view: View) {
        when (kind) {
            0 -> adapter.onCheckStateChange(
                (holder as GalleryViewHolder).rootView,
                image
            )
            else -> adapter.onCheckStateChange(
                (holder as GalleryViewHolder).rootView,
                image
            )
        }
    }
}

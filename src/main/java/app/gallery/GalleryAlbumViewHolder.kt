package app.gallery

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import recycler.ItemHolder

/** A row of the album picker: cover (size x size), album name and item count, in that order in album_item. */
class GalleryAlbumViewHolder(view: View, size: Int) : ItemHolder(view) {
    val imageView = (view as ViewGroup).getChildAt(0) as ImageView
    val titleView = (view as ViewGroup).getChildAt(1) as TextView
    val countView = (view as ViewGroup).getChildAt(2) as TextView

    init {
        imageView.layoutParams = imageView.layoutParams.apply { width = size; height = size }
    }
}

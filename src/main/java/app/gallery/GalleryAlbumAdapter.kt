/*
 * Binds the view model's album list to recycler rows, and the item count and every bound row read
 * the current value of viewModel.albums afresh. Each row shows the album's cover, name and item
 * count and stores the album as the row's tag. Each row also gets a MusicItemClickListener in mode
 * 0, which selects that position in the view model and then forwards the click to headerListener
 * if one is set.
 */
package app.gallery

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.common.base.q_2
import com.dorvinia.app.fennovel.ui.gallery.album.GalleryAlbumActivity

import recycler.ItemAdapter
import recycler.ItemHolder

class GalleryAlbumAdapter(
        val activity: GalleryAlbumActivity,
  val viewModel: GalleryAlbumViewModel
) : ItemAdapter() {
    val imageLoader = q_2(26)

    public var headerListener: GalleryAlbumClickListener? = null

    /**
     * Zero while the album list holds no value.
     */
    override fun getItemCount(): Int {
        val albums = viewModel.albums.d()

        return albums?.size ?: 0
    }

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val viewHolder = holder as GalleryAlbumViewHolder
        val folderImage = viewHolder.imageView

        // Clears the recycled image first, so a row whose album has no cover never shows a
        // previous row's picture.
        folderImage.setImageDrawable(null)

        val albums = viewModel.albums.d()

        viewHolder.itemView.apply {
            // With no album list, the row keeps its old texts and tag but still receives a new
            // click listener.
            if (albums != null) {
                var thumbPath = albums[position].coverPath

                if (albums[position].coverPath != null) {
                    val contentUri = Uri.parse(thumbPath)

                    contentUri?.let { q_2.s(folderImage, it) }
                }
                tag = albums[position]

                val folderNameText = albums[position].albumName
                viewHolder.titleView.text = folderNameText
                viewHolder.countView.text = albums[position].itemCount.toString()
            }

            // position is captured at bind time, and mode 0 routes the click through
            // selectPosition on the view model.
            setOnClickListener(MusicItemClickListener(this@GalleryAlbumAdapter, position, 0))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        val view: View =
            LayoutInflater.from(parent.context).inflate(2131558443, parent, false)

        // The dimension is truncated to whole pixels (96.7 becomes 96) and handed to the view
        // holder.
        var size = activity.resources.getDimension(2131165270).toInt()

        return GalleryAlbumViewHolder(view, size)
    }
}

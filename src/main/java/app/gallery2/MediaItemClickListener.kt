/*
 * Forwards a click on a gallery cell to the adapter's onMediaItemClick with the holder's rootView
 * and the bound item; the holder must be a GalleryItemHolder or the cast throws.
 */
package app.gallery2

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dorvinia.app.fennovel.ui.video.gallery.MediaItem

class MediaItemClickListener(
    val adapter: VideoGalleryAdapter,
    val holder: RecyclerView.ViewHolder,
    val item: MediaItem,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val b1 = adapter
        val c = holder
        val c2 = item
        b1.onMediaItemClick((c as GalleryItemHolder).rootView, c2)
    }
}

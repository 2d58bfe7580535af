/*
 * Handles clicks on the album screen by mode. Modes 0 and 1 act as back; any other mode returns
 * the view model's selected album and position to the caller with RESULT_OK, then closes the
 * activity with a custom transition.
 */
package app.gallery

import android.app.Activity
import android.content.Intent
import android.view.View

import com.dorvinia.app.fennovel.ui.gallery.MediaAlbum
import com.dorvinia.app.fennovel.ui.gallery.album.GalleryAlbumActivity

class GalleryAlbumClickListener(
        val activity: GalleryAlbumActivity
        , val mode: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (mode) {
            0, 1 -> activity.onBackPressed()
            else -> {
                val viewModel = activity.viewModel as GalleryAlbumViewModel

                val album = viewModel.selectedAlbum.d() as MediaAlbum?
                val position = viewModel.selectedPosition
                val intent = Intent()
                intent.putExtra("ALBUM", album)
                intent.putExtra("POSITION", position)
                activity.setResult(Activity.RESULT_OK, intent)
                activity.finish()
                // Called right after finish() so that the transition applies to this exit.
                activity.overridePendingTransition(2130772022, 2130772031)
            }
        }
    }
}

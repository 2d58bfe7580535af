package binding

import android.net.Uri
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.dorvinia.app.fennovel.ui.music.room.MusicData

/** Shows a song's album art in an image view. */
object ImageBindingAdapter {
    @JvmStatic
    fun loadImage(view: ImageView, data: MusicData?) {
        // A song without album art leaves the view empty.
        val art = data?.albumart ?: return
        Glide.with(view).load(Uri.parse(art)).into(view)
    }
}

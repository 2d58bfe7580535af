/*
 * Keeps the album screen's album list, which starts empty, together with the current selection.
 * selectPosition records an index and copies the matching album into selectedAlbum.
 */
package app.gallery

import android.app.Application

import androidx.lifecycle.C_2

import app.fennovel.template.BaseViewModel

import com.dorvinia.app.fennovel.ui.gallery.MediaAlbum

import java.util.ArrayList

class GalleryAlbumViewModel(app: Application) : BaseViewModel(app) {
    val albums = C_2<ArrayList<MediaAlbum>>()
    val selectedAlbum = C_2<MediaAlbum>()
    /**
     * -1 until the first selectPosition call.
     */
    var selectedPosition: Int = -1

    init {
        albums.h(ArrayList())
    }

    /**
     * -1 is treated as 0, so a missing position selects the first album. An index past the end
     * still updates selectedPosition but leaves selectedAlbum unchanged: with 3 albums, position 5
     * stores 5 and keeps the previous album.
     */
    fun selectPosition(position: Int) {
        var albumlists = albums.d()
        if (albumlists != null) {

            selectedPosition =
                    when {
                        position != -1 -> position
                        else -> 0
                    }
            if (albumlists.size > selectedPosition) {
                selectedAlbum.h(albumlists[selectedPosition])
            }

        }
    }
}

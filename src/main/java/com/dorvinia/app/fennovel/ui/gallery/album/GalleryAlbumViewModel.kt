/*
 * Holds the album list and the chosen album as LiveData; selectAlbum records the index and
 * publishes the matching album when the list holds it.
 */
package com.dorvinia.app.fennovel.ui.gallery.album

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.dorvinia.app.fennovel.ui.base.BaseViewModel
import shared.app.beat.core.ui.gallery.GalleryItem

class GalleryAlbumViewModel(app: Application) : BaseViewModel(app) {
    var albums = MutableLiveData<ArrayList<GalleryItem>>().apply { value = ArrayList() }
    var selectedAlbum = MutableLiveData<GalleryItem>()
    var selectedIndex = -1

    fun selectAlbum(position: Int) {
        albums.value?.let { list ->
            selectedIndex = position
            // An index of -1 maps to the first album; an index at or past the list size is still
            // stored but leaves selectedAlbum unchanged.
            if (selectedIndex == -1) {
                selectedIndex = 0
            }
            if (list.size > selectedIndex) {
                selectedAlbum.value = list[selectedIndex]
            }
        }
    }
}

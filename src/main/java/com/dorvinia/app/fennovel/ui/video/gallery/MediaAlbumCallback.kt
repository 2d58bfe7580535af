/*
 * Receives a loaded album list, passes it to the view model's albumList holder and sets
 * videoList's value to null.
 */
package com.dorvinia.app.fennovel.ui.video.gallery

import com.dorvinia.app.fennovel.ui.gallery.MediaAlbum as GalleryItem

class MediaAlbumCallback(val receiver: VideoGalleryViewModel) : (ArrayList<GalleryItem>) -> Unit {
    override fun invoke(albumList: ArrayList<GalleryItem>) {
        receiver.albumList.h(albumList)
        receiver.videoList.value = null
    }
}

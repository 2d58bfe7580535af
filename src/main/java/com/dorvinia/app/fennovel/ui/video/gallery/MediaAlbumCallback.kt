package com.dorvinia.app.fennovel.ui.video.gallery

import app.fennovel.module.core.feature.album.GalleryItem

class MediaAlbumCallback(val receiver: VideoGalleryViewModel) : (ArrayList<GalleryItem>) -> Unit {
    override fun invoke(albumList: ArrayList<GalleryItem>) {
        // The album list is set before albumsRetrieved fires, so observers read the new list.
        receiver.albums.i(albumList)
        receiver.albumsRetrieved.i(null)
    }
}

/*
 * Serves as an (ArrayList<GalleryItem>) -> Unit callback that passes the result to albumList
 * before calling albumLoadedEvent with null.
 */
package com.dorvinia.app.fennovel.ui.gallery

import base.common.app.core.media.gallery.GalleryItem

class MediaAlbumFoundFunction(private val model: GalleryViewModel) : kotlin.Function1<ArrayList<GalleryItem>, kotlin.Unit> {
    override fun invoke(result: ArrayList<GalleryItem>) {
        model.albumList.i(result)
        model.albumLoadedEvent.i(null)
    }
}

package com.dorvinia.app.fennovel.ui.video.gallery

import android.app.Application
import com.dorvinia.app.fennovel.ui.base.BaseViewModel
import app.fennovel.module.core.feature.album.GalleryItem
import app.fennovel.module.core.feature.gallery.media.MediaItem
import app.fennovel.module.core.feature.gallery.media.MediaQueryTask
import app.fennovel.module.core.util.event.SingleLiveEvent
import u.p.p

class VideoGalleryViewModel(app: Application) : BaseViewModel(app) {

    val application = app
    var exceptGif = true

    val mediaTypes: ArrayList<Int> = ArrayList()
    var mediaType: Int = 1

    var selectedItem: p<MediaItem> = p()
    var selectedAlbumTitle: p<String> = p()
    var showEmptyState: p<Boolean> = p(true)

    val mediaRetrieved = SingleLiveEvent<Any>()
    val albumsRetrieved = SingleLiveEvent<Any>()
    /**
     * Stays -1 until retrieveGalleryItems accepts an index.
     */
    private var selectedAlbumIndex: Int = -1

    var mediaItems: p<ArrayList<MediaItem>> = p<ArrayList<MediaItem>>().apply {
        i(ArrayList())
    }
    var albums: p<ArrayList<GalleryItem>> = p<ArrayList<GalleryItem>>().apply {
        i(ArrayList())
    }
    var selectedItems: p<ArrayList<MediaItem>> = p<ArrayList<MediaItem>>().apply {
        i(ArrayList())
    }

    init {
        // Only type 3 is queried, which MediaQueryCallback treats as video.
        mediaTypes.add(3)
    }

    fun clearSelection() {
        val list = selectedItems.d()
        list?.clear()
        selectedItems.i(list)
        showEmptyState.i(false)
    }

    fun removeItem(item: MediaItem) {
        val list = selectedItems.d()
        list?.remove(item)
        selectedItems.i(list)
        // After removal, the last remaining selected item becomes selectedItem. If none remain,
        // selectedItem is left unchanged.
        selectEdgeItem(true)

        val remaining = selectedItems.d()
        if(remaining != null && remaining.size <= 0) {
            showEmptyState.i(false)
        }
    }

    fun retrieveGalleryItems(index: Int) {
        // A negative index, an index past the album list, or a missing list returns without
        // querying.
        if (index < 0) return

        albums.d()?.let { it ->
            if (it.size <= index) return
            selectedAlbumIndex = index
            selectedAlbumTitle.i(it[index].name)

            MediaQueryTask(application, it[index].id, mediaTypes, exceptGif,
                { mediaList: ArrayList<MediaItem> ->
                    mediaItems.i(mediaList)
                    selectedItems.d()?.let { selectedItems ->
                        if (selectedItems.size == 0 && mediaList.size > 0) {
                            selectEdgeItem(false)
                        }
                    }
                    mediaRetrieved.i(null)
                }).execute()
        }
    }

    // last = true picks the last selected item, otherwise the first retrieved item
    fun selectEdgeItem(last: Boolean) {
        if(last) {
            selectedItems.d()?.let {
                if (it.size > 0) {
                    selectedItem.i(it[it.size - 1])
                }
            }
        }else {
            mediaItems.d()?.let {
                if (it.size > 0) {
                    selectedItem.i(it[0])
                }
                showEmptyState.i(false)
            }
        }
    }
}

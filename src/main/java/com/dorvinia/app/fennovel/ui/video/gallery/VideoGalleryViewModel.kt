/*
 * Backs a video picker. loadVideos asks MediaAlbumLoader for albums, which arrive through
 * MediaAlbumCallback into albumList. selectAlbum runs a media query for one album and hands the
 * result to mediaItems, and selection changes pass the item to show through refreshEvent. After
 * init, mediaTypes holds only 3, so each query receives just that type. The members after the last
 * comment alias these holders or hold fixed values.
 */
package com.dorvinia.app.fennovel.ui.video.gallery

import android.app.Application
import app.fennovel.template.BaseViewModel
import com.dorvinia.app.fennovel.ui.gallery.MediaAlbum as GalleryItem
import app.gallery2.MediaLoadTask as MediaQueryTask
import com.dorvinia.app.fennovel.common.utility.SingleLiveEvent
import u.p.p
import androidx.databinding.ObservableField
import app.common.GalleryHost
import com.dorvinia.app.fennovel.ui.gallery.MediaAlbumLoader

class VideoGalleryViewModel(app: Application) : BaseViewModel(app) {

    @get:JvmName("getApp") val application = app
    var exceptGif = true

    val mediaTypes: ArrayList<Int> = ArrayList()
    var mediaType: Int = 1

    var refreshEvent: p<MediaItem> = p()
    var errorState: p<String> = p()
    var galleryLoading: p<Boolean> = p(true)

    val mediaRetrieved = SingleLiveEvent<Any>()
    @JvmField val videoList = SingleLiveEvent<Any>()
    /**
     * Stays -1 until an album is chosen; selectAlbum sets it only to an index inside albumList.
     */
    @JvmField var selectedPosition: Int = -1

    var mediaItems: p<ArrayList<MediaItem>> = p<ArrayList<MediaItem>>().apply {
        i(ArrayList())
    }
    @JvmField var albumList: p<ArrayList<GalleryItem>> = p<ArrayList<GalleryItem>>().apply {
        i(ArrayList())
    }
    @JvmField var selectedItems: p<ArrayList<MediaItem>> = p<ArrayList<MediaItem>>().apply {
        i(ArrayList())
    }

    init {
        mediaTypes.add(3)
    }

    fun clearSelection() {
        // The list object is emptied in place, then handed back to selectedItems.
        val list = selectedItems.d()
        list?.clear()
        selectedItems.i(list)
        galleryLoading.i(false)
    }

    fun removeSelected(item: MediaItem) {
        val list = selectedItems.d()
        list?.remove(item)
        selectedItems.i(list)
        refreshSelection(true)

        val remaining = selectedItems.d()
        // A null list skips this; the flag is passed false only once no item remains.
        if(remaining != null && remaining.size <= 0) {
            galleryLoading.i(false)
        }
    }

    fun selectAlbum(index: Int) {
        // Negative or too-large indices return without touching selectedPosition.
        if (index < 0) return

        albumList.d()?.let { it ->
            if (it.size <= index) return
            selectedPosition = index
            // errorState receives the album name here.
            errorState.i(it[index].albumName)

            MediaQueryTask(application, it[index].albumId, mediaTypes, exceptGif,
                { mediaList: ArrayList<MediaItem> ->
                    mediaItems.i(mediaList)
                    selectedItems.d()?.let { selectedItems ->
                        if (selectedItems.size == 0 && mediaList.size > 0) {
                            refreshSelection(false)
                        }
                    }
                    // postValue works from any thread, so this callback need not run on the main
                    // thread.
                    mediaRetrieved.postValue(null)
                }).execute()
        }
    }

    // last = true picks the last selected item, otherwise the first retrieved item
    fun refreshSelection(last: Boolean) {
        if(last) {
            selectedItems.d()?.let {
                if (it.size > 0) {
                    refreshEvent.i(it[it.size - 1])
                }
            }
        }else {
            // The flag is passed false even for an empty list, but not when mediaItems holds null.
            mediaItems.d()?.let {
                if (it.size > 0) {
                    refreshEvent.i(it[0])
                }
                galleryLoading.i(false)
            }
        }
    }

    // Members the picker's screen, grid and observers use.
    @JvmField val selectedVideoList = selectedItems
    val videoItems get() = mediaItems
    val currentPosition get() = selectedPosition
    @JvmField val visibility = ObservableField(0)
    val busy = p(false)
    val engine: Any? = null
    val selectionSlots = ObservableField(0)
    val selectionLimit = 1

    fun selectPosition(position: Int) = selectAlbum(position)

    fun setSelectionMode(enabled: Boolean) = galleryLoading.h(enabled)

    fun loadVideos() {
        // mediaTypes is copied into a new list of nullable Ints, so the loader does not share it.
        MediaAlbumLoader(GalleryHost(application, MediaAlbumCallback(this)), exceptGif, ArrayList<Int?>(mediaTypes)).execute()
    }
}

/*
 * Holds the gallery state shared by the activity's observers and the grid adapter. This covers the
 * album list, the images of the chosen album, the ordered selection and its focused last item.
 * Album loading and image loading run as background tasks that write their results back into these
 * holders.
 */
package com.dorvinia.app.fennovel.ui.gallery

import android.app.Application
import android.net.Uri
import androidx.databinding.ObservableField
import androidx.lifecycle.C_2
import com.dorvinia.app.fennovel.common.analytics.FennoVelEvent
import com.dorvinia.app.fennovel.common.utility.SingleLiveEvent
import app.common.GalleryHost
import app.fennovel.template.BaseViewModel

class GalleryViewModel(val app: Application) : BaseViewModel(app) {
    val mediaItems = C_2<ArrayList<Uri>>(ArrayList())
    @JvmField val albums = C_2<ArrayList<MediaAlbum>>(ArrayList())
    @JvmField val selectedItems = C_2<ArrayList<Uri>>(ArrayList())
    val focusedItem = C_2<Uri>()
    val albumTitle = C_2<String?>()
    @JvmField val hasSelection = C_2(false)
    val loadingEvent = SingleLiveEvent<Void?>()
    val errorEvent = SingleLiveEvent<Int?>()
    /**
     * Stays -1 until selectAlbum accepts an index.
     */
    @JvmField var selectedAlbumIndex = -1
    val includeAll = true
    val mediaTypes = arrayListOf<Int?>(1)
    /**
     * SelectItemRunnable enforces this selection cap.
     */
    val maxSelection = 30
    @JvmField val selectedCount = ObservableField(0)


    /**
     * An index not below the album count is ignored. Otherwise the title is set and MediaLoadTask
     * loads that album's images, with includeAll passed as its gif-exclusion flag.
     */
    fun selectAlbum(index: Int) {
        albums.d()?.let {
            if (it.size > index) {
                selectedAlbumIndex = index
                albumTitle.h(it[index].albumName)
                MediaLoadTask(this, app, it[index].albumId, includeAll).execute()
            }
        }
    }

    fun loadMediaAlbums() {
        MediaAlbumLoader(
            GalleryHost(
                app
            ) { albumList: ArrayList<MediaAlbum> -> albums.h(albumList); errorEvent.value = null }, includeAll, mediaTypes).execute()
    }

    /**
     * An empty selection leaves focusedItem unchanged.
     */
    fun updateFocusedItem() {
        val selectedItems = selectedItems.d() as ArrayList<Uri>?
        if (selectedItems != null && selectedItems.size > 0) {
            focusedItem.h(selectedItems[selectedItems.size - 1])
        }
    }

    /**
     * Empties the existing list in place and pushes it back, then resets the flags and logs the
     * unselect-all event.
     */
    fun clearSelection() {
        val selectedItems = selectedItems.d() as ArrayList<Uri>?
        if (selectedItems != null) {
            selectedItems.clear()
            this.selectedItems.h(selectedItems)
            this.hasSelection.h(false)
            this.selectedCount.set(0)
            FennoVelEvent.GALLERY_TAP_UNSELECT_ALL.logEvent()
        }
    }

}

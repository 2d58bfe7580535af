/*
 * Reacts to a LiveData change with one fixed action chosen by the mode given at construction,
 * casting the stored target to the type that action needs. Mode and target must therefore match,
 * or the cast throws. The actions are clearing a dialog reference, starting an export, finishing
 * an activity, dismissing a dialog, forwarding the value or selecting the first album.
 */
package app.main

import androidx.lifecycle.Observer
import logging.Logger3 as Logger
import com.dorvinia.app.fennovel.common.utility.FennoVelCommonMsgDialog
import com.dorvinia.app.fennovel.common.utility.FennoVelMsgDialog
import com.dorvinia.app.fennovel.common.utility.SingleLiveEvent
import com.dorvinia.app.fennovel.editor.EditorWrapper
import com.dorvinia.app.fennovel.ui.gallery.GalleryViewModel
import com.dorvinia.app.fennovel.ui.save.SaveViewModel
import com.dorvinia.app.fennovel.ui.main.viewmodel.MainActivityOpenViewModel
import com.dorvinia.app.fennovel.ui.video.main.VideoMainViewModel

class EventObserver(
    val target: Any,
    val mode: Int
) : Observer<Any?> {
    override fun onChanged(aBoolean: Any?) {
        when (mode) {
            0 -> {
                val mainActivityOpenViewModel = target as MainActivityOpenViewModel
                // MainActivityObserver2 registers this mode on a dialog's dismissEvent, so
                // dismissing that dialog drops the view model's reference to it.
                mainActivityOpenViewModel.msgDialog = null
            }

            1 -> {
                Logger.info("callSaveBtnPressed $aBoolean")
                // The value must be a non-null Boolean for this cast to succeed; false does
                // nothing.
                if (aBoolean as Boolean) {
                    val saveViewModel = target as SaveViewModel
                    if (saveViewModel.editorWrapper.status === EditorWrapper.ExportStatus.EXPORTING) {
                        saveViewModel.startExport()
                    } else {
                        saveViewModel.startExport()
                    }
                }
            }

            2 -> {
                (target as android.app.Activity).finish()
            }

            3 -> {
                (target as FennoVelCommonMsgDialog).dismissAllowingStateLoss()
            }

            4 -> {
                val fennoVelMsgDialog = target as FennoVelMsgDialog
                Logger.info("close dialog event")
                fennoVelMsgDialog.dismissAllowingStateLoss()
            }

            5 -> {
                val singleLiveEvent = target as SingleLiveEvent<*>
                // Check if there are any pending events before processing
                if (singleLiveEvent.pending.compareAndSet(true, false)) {
                    // Every registered observer receives the same value, and only once per time
                    // the pending flag is set; a later change without a new pending flag is
                    // dropped.
                    for (observer in singleLiveEvent.observers) {
                        (observer as Observer<Any?>).onChanged(aBoolean)
                    }
                }
            }

            6 -> {
                val galleryViewModel = target as GalleryViewModel
                // A null album list counts as size 0, so an album is selected only when at least
                // one exists and the first entry is non-null.
                if ((galleryViewModel.albums.value?.size ?: 0) > 0) {
                    if (galleryViewModel.albums.value?.get(0) != null) {
                        galleryViewModel.selectAlbum(0)
                    }
                }
            }

            else -> {
                // Every mode other than 0 to 6 lands here.
                val videoMainViewModel = target as VideoMainViewModel
                videoMainViewModel.msgDialog = null
            }
        }
    }
}

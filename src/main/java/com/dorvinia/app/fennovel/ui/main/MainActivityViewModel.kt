/*
 * Adds editor playback handling to the main screen view model: playerListener turns engine
 * callbacks into seek bar, duration text, aspect mode and State updates. onTempoChanged reselects
 * a template and plays it once the engine is ready. engineReady works as a one-way latch, so only
 * the first ready callback applies the editor's tempo or starts playback.
 */
package com.dorvinia.app.fennovel.ui.main

import android.app.Application
import android.graphics.Bitmap
import com.dorvinia.app.fennovel.editor.EditorWrapper
import com.dorvinia.app.fennovel.ui.home.viewmodel.HomeViewModel
import com.dorvinia.app.fennovel.ui.main.viewmodel.MainActivityOpenViewModel
import com.lanlaza.nexeditorsdk.nexApplicationConfig
import timber.log.Timber

class MainActivityViewModel(contextImageActivity: Application) : MainActivityOpenViewModel(contextImageActivity) {
    override fun onTempoChanged(newTempo: Int) {
        selectTemplate(newTempo)

        // Before the engine is ready, only State.Playing for the selected id is published, and
        // nothing is published when there is no template id.
        if (engineReady) {
            playCurrent()
        } else {
            selectedTemplate.value?.id?.let { stateEvent.value = State.Playing(it) }
        }
    }

    override fun getEditorCallback() = playerListener

    var engineReady = false
    private var playerListener = object : EditorWrapper.PreviewCallback {
        override fun onSizeChanged(width: Int, height: Int) {}

        override fun onEngineReady(isReady: Boolean) {
            // Only the first ready report acts; a false report or a repeat leaves engineReady as
            // it is.
            if (isReady && !engineReady) {
                engineReady = true

                @Suppress("CONSTANT_CONDITION")
                if (true) {
                    Timber.d("onEngineReady")
                    // When music info is present, setTempo gets the editor's tempo; without it,
                    // playback of the current selection starts directly.
                    editor.musicInfo?.let {
                        setTempo(editor.tempoValue)
                    } ?: run {
                        playCurrent()
                    }
                }
            }
        }

        override fun onPreviewBitmap(bitmap: Bitmap?) {
            synchronized(lock) {
                previewBitmap = bitmap
                // notify wakes one thread waiting on lock for the bitmap just stored.
                lock.notify()
            }
        }

        override fun onPlayStarted() {
            val duration = editor.projectDuration

            try {
                // A non-Int duration throws ClassCastException and falls into the catch, which
                // resets progress to 0 and the text to 00:00.
                maxProgress = duration as Int
                setDurationText(formatTime(maxProgress))

                // The value is assigned only when the aspect mode differs, so an unchanged mode is
                // not assigned again.
                if (positionLive.value != nexApplicationConfig.getAspectMode())
                    positionLive.value = nexApplicationConfig.getAspectMode()

                Timber.tag("MainActivityViewModel").e("onPlayStarted")
            } catch (ex: Exception) {
                Timber.tag("MainActivityViewModel").e(ex.toString())
                maxProgress = 0
                setDurationText("00:00")
            }
            notifyChange()
        }

        override fun onProgressChanged(tick: Int) {
            // While seeking is enabled, engine ticks leave the seek bar and time text alone;
            // onSetTimeDone clears the flag.
            if (!seekEnabled) {
                seekProgress.set(tick)
                currentTime.set(formatTime(tick))
            }
        }

        override fun onSetTimeDone() {
            seekEnabled = false
        }

        override fun onPlayFinished() {
            // Finished carries the selected id, or 0 when none is selected, and is followed by
            // Stopped, so observers see both in that order.
            if (state !is State.Preparing) {
                editor.seekTo(0)
                seekProgress.set(0)
                setState(State.Finished(selectedTemplate.value?.id ?: 0))
                setState(State.Stopped)
            } else {
                setState(State.Paused)
            }
        }

        override fun onViewportChanged(i: Int, i2: Int) {}

        override fun onErrorOccurred(errorCode: Int) {
            Timber.tag(HomeViewModel.TAG).d("onErrorOccurred() : $errorCode")
        }

        override fun onSetTimeFailed(res: Int) {
            Timber.d("onSetTimeFailed() : $res")
        }
    }

    /**
     * Runs after the property initializers above, so playerListener is already assigned here.
     */
    init {
        bindEditorCallback()
    }
}

/*
 * Drives the video preview screen on top of the shared open view model, reacting to the editor's
 * preview callbacks through editorListener. Playback waits on two flags: engineReady, set from
 * onReady, and thumbnailReady, set by the trim interface's thumbnail callback; whichever arrives
 * second makes checkEngineReady start playback or apply a tempo. Time ticks feed seekProgress and
 * timeText unless a seek is pending, and the end of playback rewinds and resets the state.
 * Captured frames are handed to a waiting thread through lock, and applyTrim marks the project
 * unsaved when the trim changes.
 */
package com.dorvinia.app.fennovel.ui.video.main

import android.app.Application
import android.graphics.Bitmap
import com.dorvinia.app.fennovel.R
import com.dorvinia.app.fennovel.editor.EditorWrapper
import com.dorvinia.app.fennovel.ui.main.viewmodel.MainActivityOpenViewModel
import com.dorvinia.app.fennovel.ui.main.viewmodel.MainActivityOpenViewModel.State
import com.lanlaza.nexeditorsdk.nexApplicationConfig
import com.lanlaza.nexeditorsdk.nexClip
import u.p.p

class VideoMainActivityViewModel(contextVideoActivity: Application) :
    MainActivityOpenViewModel(contextVideoActivity) {

    var engineReady: Boolean = false
    var thumbnailReady: Boolean = false

    var clip: nexClip? = null
    var saved = false

    val maxDuration = 30000

    var engineLoading = p(false)
    var errorEvent = p(false)

    var playbackSpeed = 1

    var editorListener: EditorWrapper.PreviewCallback = object : EditorWrapper.PreviewCallback {
        override fun onPlayStart() {
            val duration = editor.projectDuration
            try {
                // If projectDuration is not an Int, for example null, this cast throws and the
                // catch sets maxProgress to 0 and currentTime to "00:00".
                maxProgress = duration as Int
                currentTime = formatTime(duration)

                // positionLive gets the config's aspect mode only when the value it holds differs
                // from it.
                if (positionLive.d() != nexApplicationConfig.getAspectMode()) {
                    positionLive.i(nexApplicationConfig.getAspectMode())
                }
                e0.a.a.b("MainActivityViewModel").c("onPlayStarted")
            } catch (e: Exception) {
                e0.a.a.b("MainActivityViewModel").c(e.toString())
                maxProgress = 0
                currentTime = "00:00"
            }
            notifyChange()
        }

        override fun onStateChange(oldState: Int, newState: Int) {
        }

        override fun onTimeChange(time: Int) {
            // Ticks are ignored while seekEnabled is true, so they don't overwrite the seek
            // position; onSeekDone clears the flag.
            if (!seekEnabled) {
                seekProgress.set(time)
                timeText.set(formatTime(time))
            }
        }

        override fun onProgress(current: Int, total: Int) {
        }

        override fun onError(code: Int) {
            errorEvent.i(true)
        }

        override fun onReady(ready: Boolean) {
            if (ready) {
                // engineReady only goes from false to true here, so repeated ready callbacks call
                // checkEngineReady only once.
                if (!engineReady) {
                    engineReady = true
                    checkEngineReady()
                }
            }
        }

        override fun onSetTimeFail(code: Int) {
            e0.a.a.d_4.a("onSetTimeFailed() : $code")
        }

        override fun onPlayEnd() {
            // Outside Preparing, playback rewinds to 0 and emits Finished with the selected tempo,
            // or 0 with no template, then Stopped; while preparing it only pauses.
            if (state !is State.Preparing) {
                editor.seekTo(0)
                seekProgress.set(0)
                setState(State.Finished(selectedTemplate.d()?.tempo ?: 0))
                setState(State.Stopped)
            } else {
                setState(State.Paused)
            }
        }

        override fun onFrameCaptured(thumbnail: Bitmap) {
            // notify must be called while holding lock's monitor, and setting previewBitmap under
            // the same monitor lets the woken thread see it.
            synchronized(lock) {
                previewBitmap = thumbnail
                (lock as java.lang.Object).notify()
            }
        }

        override fun onSeekDone() {
            seekEnabled = false
        }
    }

    init {
        // editorListener is initialized before this block runs because it is declared earlier, so
        // getEditorCallback returns a listener here.
        bindEditorCallback()
    }

    override fun getEditorCallback(): EditorWrapper.PreviewCallback {
        return editorListener
    }

    override fun onTempoChanged(bpm: Int) {
        selectTemplate(bpm)
        // Without both readiness flags it only publishes Playing for the selected template's
        // tempo; checkEngineReady starts playback later.
        if (engineReady && thumbnailReady) {
            playCurrent()
        } else {
            selectedTemplate.d()?.let {
                stateEvent.i(State.Playing(it.tempo))
            }
        }
    }

    fun checkEngineReady() {
        if (engineReady && thumbnailReady) {
            e0.a.a.d_4.a("onEngineReady")

            // With music info the editor's tempo is applied through setTempo; otherwise the
            // current template plays as is.
            if (editor.validMusicInfo != null) {
                setTempo(editor.tempoValue)
            } else {
                playCurrent()
            }
        }
    }

    fun applyTrim(start: Int, end: Int) {
        // A changed start or end marks the project unsaved; a negative end keeps the current one.
        if (editor.startTrimTime != start || (end >= 0 && end != editor.project.getClip(0, true)?.videoClipEdit?.endTrimTime)) {
            saved = false
            saveButtonText.i(applicationContext.getString(R.string.save))
        }

        // The trim is always applied, and the state is reset to Finished then Stopped as at the
        // end of playback.
        editor.setTrim2(start, end)
        setState(State.Finished(selectedTemplate.d()?.tempo ?: 0))
        setState(State.Stopped)
    }
}

/*
 * Runs one track's beat analysis against the editor and keeps the outcome in a processing state
 * object. That object owns the progress value, the done, cancelled and failed events, and the
 * feature result, and the getters and the featureResult property here read and write through to
 * it. The listener logs each editor callback and writes into that shared state. On success it
 * stores a copy of the beats before raising the done event.
 */
package com.dorvinia.app.fennovel.ui.music.processing

import android.app.Application
import androidx.databinding.ObservableField
import com.dorvinia.app.fennovel.editor.EditorWrapper
import app.common.MusicRepository
import app.fennovel.template.BaseViewModel
import com.dorvinia.app.fennovel.ui.music.room.MusicData
import wrapper.DispatchWrapper
import com.dorvinia.module.nexeditormodule.nexvideoeditor.NexAudioFeatureResultInfo
import logging.Logger3
import processing.MusicProcessingState

/**
 * The beat analysis of MyMusicProcessingActivity: the editor reports through [callback] (its
 * processing listener, DispatchWrapper kind 21) into [state], whose events the activity observes.
 */
class MusicTrackItem(context: Application) : BaseViewModel(context) {

    internal val application = context
    val repository = MusicRepository(context)
    var data: MusicData? = null
    val state = MusicProcessingState()
    val doneEvent get() = state.doneEvent
    val cancelledEvent get() = state.cancelledEvent
    val failedEvent get() = state.failedEvent
    val progress: ObservableField<Int> get() = state.progress
    val editorWrapper: EditorWrapper = EditorWrapper.getInstance(application)

    /** Set as the editor's processing listener; its delegate is the item's state. */
    val callback = DispatchWrapper(state, 21)


    var featureResult: NexAudioFeatureResultInfo?
        get() = state.featureResult
        set(value) { state.featureResult = value }

    val listener = object : EditorWrapper.BeatDetectionListener {
        override fun onBeatDetectionFailed() {
            Logger3.tag("MyMusicProcessing")
                .error("beat detection is failed")
            // Failed and cancelled carry no payload, so setting null just fires the event.
            failedEvent.value = null
        }

        override fun onBeatDetectionCancelled() {
            Logger3.tag("MyMusicProcessing")
                .info("beat detection is cancelled")
            cancelledEvent.value = null
        }

        override fun onBeatDetectionDone(resultInfo: NexAudioFeatureResultInfo) {
            Logger3.tag("MyMusicProcessing")
                .info(
                    "resultInfo ${resultInfo.bpm}, pos size : ${resultInfo.beatPositions.size}"
                )

            // Copy the detected beats behind an extra beat at position 0
            val info = NexAudioFeatureResultInfo()
            info.bpm = resultInfo.bpm
            // One slot larger than the detected list: 12 detected beats give 13 positions, with 0
            // at index 0 and the last detected beat at index 12.
            info.beatPositions = IntArray(resultInfo.beatPositions.size + 1)
            info.beatPositions[0] = 0

            for ((index, pos) in resultInfo.beatPositions.withIndex()) {
                info.beatPositions[index + 1] = pos
            }
            // Written before the done event, so an observer of that event can already read the
            // result.
            featureResult = info

            doneEvent.value = true
        }

        override fun onProgress(curProgress: Int) {
            Logger3.tag("MyMusicProcessing")
                .info("Processing progress $curProgress")
            // Progress goes to an ObservableField, which notifies any views bound to it.
            progress.set(curProgress)
        }
    }

}

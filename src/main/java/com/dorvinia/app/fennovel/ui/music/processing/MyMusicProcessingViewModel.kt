package com.dorvinia.app.fennovel.ui.music.processing

import android.app.Application
import androidx.databinding.ObservableField
import com.dorvinia.app.fennovel.editor.EditorWrapper
import com.dorvinia.app.fennovel.ui.base.BaseViewModel
import com.dorvinia.module.nexeditormodule.nexvideoeditor.NexAudioFeatureResultInfo
import app.fennovel.module.core.feature.music.analysis.AudioFeatureProcessor
import app.fennovel.module.core.util.event.SingleLiveEvent

class MyMusicProcessingViewModel(context: Application) : BaseViewModel(context) {

    val application = context
    val musicProcessor: AudioFeatureProcessor = AudioFeatureProcessor(context)
    val detectionDone: SingleLiveEvent<Boolean> = SingleLiveEvent()
    val detectionCancelled: SingleLiveEvent<Any> = SingleLiveEvent()
    val detectionFailed: SingleLiveEvent<Any> = SingleLiveEvent()
    var progress: ObservableField<Int> = ObservableField(0)
    val editor: EditorWrapper = EditorWrapper.getInstance(application)


    var beatInfo: NexAudioFeatureResultInfo? = null

    val listener = object : EditorWrapper.BeatDetectionListener {
        override fun onBeatDetectionStarted() {
            e0.a.a.b("MyMusicProcessing")
                .c("beat detection is failed")
            detectionFailed.i(null)
        }

        override fun onBeatDetectionCancelled() {
            e0.a.a.b("MyMusicProcessing")
                .g("beat detection is cancelled")
            detectionCancelled.i(null)
        }

        override fun onBeatDetectionDone(resultInfo: NexAudioFeatureResultInfo) {
            e0.a.a.b("MyMusicProcessing")
                .g(
                    "resultInfo ${resultInfo.bpm}, pos size : ${resultInfo.beatPositions.size}"
                )

            // Copy the detected beats behind an extra beat at position 0
            val info = NexAudioFeatureResultInfo()
            info.bpm = resultInfo.bpm
            // The array is one longer than the detected beats, so beats 500, 1000, 1500 become 0,
            // 500, 1000, 1500.
            info.beatPositions = IntArray(resultInfo.beatPositions.size + 1)
            info.beatPositions[0] = 0

            for ((index, pos) in resultInfo.beatPositions.withIndex()) {
                info.beatPositions[index + 1] = pos
            }
            // beatInfo is assigned before detectionDone fires, so observers of that event read the
            // finished copy.
            beatInfo = info

            detectionDone.i(true)
        }

        override fun onProgress(curProgress: Int) {
            e0.a.a.b("MyMusicProcessing")
                .g("Processing progress $curProgress")
            // The value is stored as received, with no clamping to any range.
            progress.set(curProgress)
        }
    }

}

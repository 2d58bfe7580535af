package processing

import androidx.databinding.ObservableField
import com.dorvinia.module.nexeditormodule.nexvideoeditor.NexAudioFeatureResultInfo
import events.PostedEvent

/**
 * What the beat analysis screen observes: progress, the detected result (bpm and beats) and the
 * done / cancelled / failed events the editor's beat-detection listener posts.
 */
open class MusicProcessingState {
    val progress: ObservableField<Int> = ObservableField(0)
    var featureResult: NexAudioFeatureResultInfo? = null
    val doneEvent = PostedEvent<Boolean>()
    val cancelledEvent = PostedEvent<Any>()
    val failedEvent = PostedEvent<Any>()
}

/*
 * Passes a finished audio-feature result to an optional engine listener, then has the clip pop the
 * finished task's id.
 */
package com.lanlaza.nexeditorsdk;

import com.dorvinia.module.nexeditormodule.nexvideoeditor.NexAudioFeatureResultInfo;
import com.dorvinia.module.nexeditormodule.nexvideoeditor.NexEngineAudioFeatureListener;
import com.dorvinia.module.nextask.task.ResultTask;
import com.dorvinia.module.nextask.task.Task;

public final class BeatDetectionResultListener implements ResultTask.OnResultAvailableListener<NexAudioFeatureResultInfo> {
    public final NexEngineAudioFeatureListener listener;
    public final nexClip clip;

    public BeatDetectionResultListener(nexClip clip, NexEngineAudioFeatureListener listener) {
        this.clip = clip;
        this.listener = listener;
    }

    @Override
    public final void onResultAvailable(ResultTask<NexAudioFeatureResultInfo> task, Task.Event event, NexAudioFeatureResultInfo result) {
        NexEngineAudioFeatureListener listenerCopy = this.listener;
        if (listenerCopy != null) {
            listenerCopy.onBeatDetectionDone(result);
        }
        // This runs whether or not a listener is set, so the clip drops the task id even when
        // nobody receives the result.
        this.clip.popAudioFeatureTaskId(task.getTaskId());
    }
}

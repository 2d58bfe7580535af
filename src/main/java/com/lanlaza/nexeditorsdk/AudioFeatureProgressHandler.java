/*
 * Forwards progress from an audio feature task to an engine audio feature listener.
 */
package com.lanlaza.nexeditorsdk;

import com.dorvinia.module.nexeditormodule.nexvideoeditor.NexEngineAudioFeatureListener;
import com.dorvinia.module.nextask.task.Task;

/**
 * 오디오 특징 작업의 OnProgressListener.
 * progress를 NexEngineAudioFeatureListener.onProgress로 전달한다.
 */
public final class AudioFeatureProgressHandler implements Task.OnProgressListener {
    public final NexEngineAudioFeatureListener listener;

    public AudioFeatureProgressHandler(NexEngineAudioFeatureListener listener) {
        this.listener = listener;
    }

    /**
     * Only the progress value is passed on and max is dropped; a null listener makes every update
     * a no-op.
     */
    public void onProgress(Task task, Task.Event event, int progress, int max) {
        if (this.listener != null) {
            this.listener.onProgress(progress);
        }

    }
}

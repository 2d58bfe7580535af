/*
 * Failure callback for PCM level requests that reports a null result to the listener.
 */
package com.lanlaza.nexeditorsdk;

import com.dorvinia.module.nextask.task.Task;

/**
 * PCM 레벨 작업의 onFail.
 * 실패 시 콜백이 있으면 null을 전달한다.
 */
public final class PcmLevelsFailHandler implements Task.OnFailListener {
    public final nexClip.OnGetAudioPcmLevelsResultListener listener;

    public PcmLevelsFailHandler(nexClip.OnGetAudioPcmLevelsResultListener listener) {
        this.listener = listener;
    }

    public void onFail(Task task, Task.Event event, Task.TaskError error) {
        if (this.listener != null) {
            // A null levels array is the only failure signal, and the error itself is not
            // forwarded.
            this.listener.onGetAudioPcmLevelsResult(null);
        }

    }
}

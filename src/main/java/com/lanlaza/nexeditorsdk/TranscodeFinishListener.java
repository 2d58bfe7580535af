/*
 * Finishes a transcode run whenever it is notified, ignoring which task or event triggered it.
 */
package com.lanlaza.nexeditorsdk;

import com.dorvinia.module.nextask.task.Task;

/**
 * 트랜스코드 작업의 TaskEventListener.
 * state를 COMPLETE로 전이하고, listener가 있으면 lastError를 알린다.
 */
public final class TranscodeFinishListener implements Task.OnTaskEventListener {
    public final nexTranscode transcoder;

    public TranscodeFinishListener(nexTranscode transcoder) {
        this.transcoder = transcoder;
    }

    public void onTaskEvent(Task task, Task.Event event) {
        // COMPLETE is set before the listener is told, and the reported second value is always 0.
        this.transcoder.state = nexTranscode.State.COMPLETE;
        if (this.transcoder.listener != null) {
            this.transcoder.listener.onTransCodeDone(this.transcoder.lastError, 0);
        }

    }
}

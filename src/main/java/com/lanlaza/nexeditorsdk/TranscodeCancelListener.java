/*
 * On cancellation, sets the transcode to COMPLETE with error CANCEL and reports that error to any
 * listener, passing zero as the second argument.
 */
package com.lanlaza.nexeditorsdk;

import com.dorvinia.module.nextask.task.Task;

public final class TranscodeCancelListener implements Task.OnTaskEventListener {
    public final nexTranscode transcode;

    public TranscodeCancelListener(nexTranscode transcode) {
        this.transcode = transcode;
    }

    @Override
    public final void onTaskEvent(Task task, Task.Event event) {
        // Cancellation ends in the same COMPLETE state as a failure; only lastError tells the two
        // apart.
        this.transcode.state = nexTranscode.State.COMPLETE;
        this.transcode.lastError = nexTranscode.Error.CANCEL;
        if (this.transcode.listener != null) {
            this.transcode.listener.onTransCodeDone(this.transcode.lastError, 0);
        }
    }
}

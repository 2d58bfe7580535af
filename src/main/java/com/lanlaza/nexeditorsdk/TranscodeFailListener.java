/*
 * On task failure, sets the transcode to COMPLETE with RUNFAIL as its last error, and passes that
 * error to the transcode's listener when one is set.
 */
package com.lanlaza.nexeditorsdk;

import com.dorvinia.module.nextask.task.Task;

public final class TranscodeFailListener implements Task.OnFailListener {
    public final nexTranscode transcode;

    public TranscodeFailListener(nexTranscode transcode) {
        this.transcode = transcode;
    }

    @Override
    public final void onFail(Task task, Task.Event event, Task.TaskError error) {
        this.transcode.state = nexTranscode.State.COMPLETE;
        // lastError is set before the callback, so the listener can read the same value back from
        // the transcode.
        this.transcode.lastError = nexTranscode.Error.RUNFAIL;
        if (this.transcode.listener != null) {
            this.transcode.listener.onTransCodeDone(this.transcode.lastError, 0);
        }
    }
}

/*
 * Marks the transcode RUNNING on each progress report, works out a whole-number percentage, and
 * passes the raw counts to any listener.
 */
package com.lanlaza.nexeditorsdk;

import com.dorvinia.module.nextask.task.Task;

public final class TranscodeProgressListener implements Task.OnProgressListener {
    public final nexTranscode transcode;

    public TranscodeProgressListener(nexTranscode transcode) {
        this.transcode = transcode;
    }

    @Override
    public final void onProgress(Task task, Task.Event event, int progress, int total) {
        this.transcode.state = nexTranscode.State.RUNNING;
        // Integer division truncates the result: progress 3 of total 8 gives 300 / 8 = 37, not
        // 37.5.
        this.transcode.progressPercent = (progress * 100) / total;
        if (this.transcode.listener != null) {
            this.transcode.listener.onProgress(progress, total);
        }
    }
}

/*
 * Adapts the editor's project-compression callbacks to a ResultTask: a NONE completion signals
 * SUCCESS and COMPLETE, progress updates the task, and every error or failure is sent as a failure
 * that carries its ErrorCode.
 */
package com.dorvinia.module.nexeditormodule.nexvideoeditor;

import com.dorvinia.module.nexeditormodule.nexvideoeditor.TorvaLor.ErrorCode;
import com.dorvinia.module.nextask.task.ResultTask;
import com.dorvinia.module.nextask.task.Task;

public final class ProjectTaskListener extends TorvaLorListenerImpl {
    public final ResultTask task;

    public ProjectTaskListener(ResultTask task) {
        this.task = task;
    }

    @Override
    public void onError(ErrorCode errorCode) {
        this.task.sendFailure(errorCode);
    }

    @Override
    public void onCompressProjectDone(ErrorCode errorCode) {
        if (errorCode == ErrorCode.NONE) {
            this.task.signalEvent(Task.Event.SUCCESS, Task.Event.COMPLETE);
        } else {
            this.task.sendFailure(errorCode);
        }
    }

    @Override
    public void onCompressProjectProgress(int current, int total, int progressType) {
        // current is reported against a fixed maximum of 100, and total and progressType are
        // ignored, so the display is only right when current is already a percentage; for example,
        // 40 shows as 40 of 100.
        this.task.setProgress(current, 100);
    }

    @Override
    public void onCompressProjectFail(ErrorCode errorCode) {
        // A user cancel cancels the task first, and the failure is still sent afterwards.
        if (errorCode == ErrorCode.COMPRESS_PROJECT_USER_CANCEL) {
            this.task.cancel();
        }
        this.task.sendFailure(errorCode);
    }
}

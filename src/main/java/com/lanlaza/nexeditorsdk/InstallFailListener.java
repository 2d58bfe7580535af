/*
 * Reports a failed install as result code -1 with the constructor's task id, ignoring the task,
 * event and error details; nothing happens when the listener is null.
 */
package com.lanlaza.nexeditorsdk;

import com.dorvinia.module.nextask.task.Task;

public final class InstallFailListener implements Task.OnFailListener {
    public final nexAssetPackageManager.OnInstallPackageListener listener;
    public final int taskId;

    public InstallFailListener(int taskId, nexAssetPackageManager.OnInstallPackageListener listener) {
        this.listener = listener;
        this.taskId = taskId;
    }

    public void onFail(Task task, Task.Event event, Task.TaskError error) {
        if (this.listener != null) {
            this.listener.onCompleted(-1, this.taskId);
        }

    }
}

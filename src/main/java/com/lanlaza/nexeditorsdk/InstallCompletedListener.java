/*
 * Reports a finished install to an OnInstallPackageListener as result code 0 with the task id
 * given at construction, whatever task and event arrive. A null listener makes each event a no-op.
 */
package com.lanlaza.nexeditorsdk;

import com.dorvinia.module.nextask.task.Task;

public final class InstallCompletedListener implements Task.OnTaskEventListener {
    public final nexAssetPackageManager.OnInstallPackageListener listener;
    public final int taskId;

    public InstallCompletedListener(int taskId, nexAssetPackageManager.OnInstallPackageListener listener) {
        this.listener = listener;
        this.taskId = taskId;
    }

    public void onTaskEvent(Task task, Task.Event event) {
        if (this.listener != null) {
            this.listener.onCompleted(0, this.taskId);
        }

    }
}

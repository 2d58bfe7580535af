/*
 * Reacts to the end of an asset install task. It reports the task's asset index and error number
 * to the static API listener if one is set. It then clears the shared static install task and the
 * installing flag, and moves on to the pending install queue.
 */
package com.lanlaza.nexeditorsdk;

import com.dorvinia.module.nextask.task.Task;
import com.lanlaza.app.common.nexasset.store.AssetLocalInstallTask;

/**
 * OnTaskEventListener for assets installing
 */
public final class AssetInstallEventListener implements Task.OnTaskEventListener {
    public final nexAssetPackageManager packageManager;
    public final AssetLocalInstallTask installTask;

    public AssetInstallEventListener(nexAssetPackageManager packageManager, AssetLocalInstallTask installTask) {
        this.packageManager = packageManager;
        this.installTask = installTask;
    }

    @Override
    public void onTaskEvent(Task task, Task.Event id) {
        if(nexAssetPackageManager.s_apiListener!=null) {
            // The index falls back to 0 when the task carries no info.
            int taskIdx = installTask.getInfo() != null ? installTask.getInfo().idx : 0;
            int er = installTask.getErrorNo();
            nexAssetPackageManager.s_apiListener.onCompleted(taskIdx, er);
        }
        nexAssetPackageManager.s_installTask.clean();
        nexAssetPackageManager.installing = false;
        packageManager.installPackageAsyncForPendingQue();
    }
}

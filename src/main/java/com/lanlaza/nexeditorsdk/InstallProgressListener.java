/*
 * Relays install progress, keeping package counts on the shared nexAssetPackageManager so that
 * later per-package percentages are reported together with them.
 */
package com.lanlaza.nexeditorsdk;

import com.dorvinia.module.nextask.task.Task;

public final class InstallProgressListener implements Task.OnProgressListener {
    public final nexAssetPackageManager manager;
    public final nexAssetPackageManager.OnInstallPackageListener listener;

    public InstallProgressListener(nexAssetPackageManager manager, nexAssetPackageManager.OnInstallPackageListener listener) {
        this.manager = manager;
        this.listener = listener;
    }

    public void onProgress(Task task, Task.Event event, int progress, int max) {
        if (this.listener != null) {
            // A max of 100 is read as a percentage within one package; any other max counts
            // packages, e.g. (2, 5) stores and reports (2, 5, 0), then (40, 100) reports (2, 5,
            // 40).
            if (max == 100) {
                this.listener.onProgress(this.manager.installPackagesCount, this.manager.installPackagesMaxCount, progress);
            } else {
                this.manager.installPackagesCount = progress;
                this.manager.installPackagesMaxCount = max;
                this.listener.onProgress(progress, max, 0);
            }
        }

    }
}

/*
 * Forwards install-task progress to the static s_apiListener, tagged with the package index and
 * category alias from s_installTask's info.
 */
package com.lanlaza.nexeditorsdk;

import com.dorvinia.module.nextask.task.Task;

public final class StaticInstallProgressListener implements Task.OnProgressListener {
    public StaticInstallProgressListener() {
    }

    public void onProgress(Task task, Task.Event event, int progress, int max) {
        // A (0, 0) pair is never forwarded; without task info the report uses package id 0 and the
        // category "Extra".
        if (nexAssetPackageManager.s_apiListener != null && (progress != 0 || max != 0)) {
            int package_id = 0;
            String category_aliasName = "Extra";
            if (nexAssetPackageManager.s_installTask.getInfo() != null) {
                package_id = nexAssetPackageManager.s_installTask.getInfo().idx;
                category_aliasName = nexAssetPackageManager.s_installTask.getInfo().category_aliasName;
            }

            nexAssetPackageManager.s_apiListener.onProgress(package_id, category_aliasName, max, progress);
        }

    }
}

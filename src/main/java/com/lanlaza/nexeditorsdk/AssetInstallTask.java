/*
 * Performs a local asset install on a background thread and signals completion back in
 * onPostExecute. doInBackground prepares the task, then stops with error 1000 when the SDK level
 * is below the asset's required version, or with 1001 when that index is already installed.
 * Otherwise it installs the package, thumbnail and DB in that order. The same task object is
 * returned on every path, so COMPLETE is signalled whatever the outcome.
 */
package com.lanlaza.nexeditorsdk;

import android.os.AsyncTask;

import com.google.android.gms.internal.ads.Ga;
import com.dorvinia.module.nextask.task.Task;
import com.lanlaza.app.common.nexasset.assetpackage.AssetPackageManager;
import com.lanlaza.app.common.nexasset.store.AssetLocalInstallTask;
import torvalor.device.AppContextProvider;

/**
 * Task for asset installing.
 */
public final class AssetInstallTask extends AsyncTask<AssetLocalInstallTask, Object, AssetLocalInstallTask> {
    @Override
    public AssetLocalInstallTask doInBackground(AssetLocalInstallTask... params) {
        AssetLocalInstallTask aTask = params[0];
        // When prepare fails, nothing is installed and the task is returned as is.
        if (aTask.prepare()) {
            aTask.setProgress(0, 0);
            if (nexAssetStoreAppUtils.getSDKLevel() < nexAssetPackageManager.s_installTask.getInfo().asset_sversion) {
                // SDK level is too low for this asset
                nexAssetPackageManager.s_installTask.setErrorNo(1000);
                return aTask;
            }
            aTask.setProgress(0, 100);
            if (AssetPackageManager.getInstance(AppContextProvider.getInstance().context).getInstalledPackage(aTask.getInfo().idx) != null) {
                // asset is already installed
                aTask.setErrorNo(1001);
                return aTask;
            }
            // && short-circuits, so a failed package install skips the thumbnail and DB steps and
            // leaves progress at 0/100.
            if (aTask.installPackage() && aTask.installThumbnail() && aTask.installDB()) {
                aTask.setProgress(100, 100);
                return aTask;
            }
        }
        return aTask;
    }

    @Override
    public void onPostExecute(AssetLocalInstallTask task) {
        super.onPostExecute(task);
        // Logs index 0 when the task has no info.
        int idx = (task.getInfo() != null) ? task.getInfo().idx : 0;
        Ga.q(idx, "onPostExecute() idx", "nexAssetPackageMan");
        task.signalEvent(Task.Event.COMPLETE);
    }
}

/*
 * Runs AssetStoreClient.makeConfig() on an AsyncTask background thread and returns no result, so
 * the configuration work stays off the calling thread.
 */
package com.lanlaza.nexeditorsdk;

import android.os.AsyncTask;

import com.lanlaza.app.common.nexasset.store.AssetStoreClient;

/**
 * Task for initialization of AssetStoreClient
 */
public final class AssetConfigTask extends AsyncTask<Void, Object, Void> {
    @Override
    public Void doInBackground(Void... params) {
        AssetStoreClient.makeConfig();
        return null;
    }
}

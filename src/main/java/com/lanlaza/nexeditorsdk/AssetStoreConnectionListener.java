/*
 * Reacts to the asset store service connection. On connect it asks the shared static client in
 * nexAssetStoreAppUtils for featured lists 1 and 2; on disconnect it only logs.
 */
package com.lanlaza.nexeditorsdk;

import android.util.Log;

import com.lanlaza.nexeditorsdk.service.nexAssetStoreClient;

public final class AssetStoreConnectionListener implements nexAssetStoreClient.OnConnectionListener {


    @Override
    public final void onConnected() {
        nexAssetStoreAppUtils.assetStoreClient.getFeaturedList(1);
        nexAssetStoreAppUtils.assetStoreClient.getFeaturedList(2);
        Log.d("nexAssetStoreAppUtils", "sendAssetStoreAppServiceIntent Connected.");
    }

    @Override
    public final void onDisconnected() {
        Log.d("nexAssetStoreAppUtils", "sendAssetStoreAppServiceIntent Disconnected.");
    }
}

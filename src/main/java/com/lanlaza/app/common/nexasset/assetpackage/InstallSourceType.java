/*
 * Where an installed asset package came from: store, folder or bundled app assets.
 */
package com.lanlaza.app.common.nexasset.assetpackage;

public enum InstallSourceType {
    STORE,
    FOLDER,
    APP_ASSETS
}

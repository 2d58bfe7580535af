/*
 * Holds a locally known asset's values in public fields and exposes them through the Asset
 * interface. Whatever the fields hold, the install type is always STORE, the installed time and
 * remaining expiry are 0, the supported-locale list is empty, and the thumbnail path is null.
 */
package com.lanlaza.nexeditorsdk;

import java.util.HashMap;

public final class LocalAssetInfo implements nexAssetPackageManager.Asset {
    public String category;
    public String price;
    public String packId;
    public String defaultName;
    public int versionCode;
    public HashMap<String, String> localizedNames;
    public int index;

    @Override
    public int assetIdx() {
        return index;
    }

    @Override
    public String assetName(String locale) {
        // Falls back to defaultName when the map is null or has no entry for the locale; for
        // example, a map holding only "en" that is asked for "fr" returns defaultName.
        String ret = null;
        if (localizedNames != null)
            ret = localizedNames.get(locale);
        return ret != null ? ret : defaultName;
    }

    @Override
    public long installedTime() {
        return 0L;
    }

    @Override
    public long expireRemain() {
        return 0L;
    }

    @Override
    public int getAssetVersionCode() {
        return versionCode;
    }

    @Override
    public String[] getSupportedLocales() {
        return new String[0];
    }

    @Override
    public String assetId() {
        return packId;
    }

    @Override
    public String getCategoryAlias() {
        return category;
    }

    @Override
    public String getThumbnailPath() {
        return null;
    }

    @Override
    public nexAssetPackageManager.AssetInstallType installedType() {
        return nexAssetPackageManager.AssetInstallType.STORE;
    }

    @Override
    public String priceType() {
        return price;
    }
}

/*
 * Holds one remote asset's index, id, name, category and icon file path, and exposes them through
 * the RemoteAssetInfo interface. All values are fixed at construction. Only icon() does work: it
 * decodes the file at iconPath into a new Bitmap on every call.
 */
package com.lanlaza.nexeditorsdk;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public final class RemoteAssetInfoEntry implements nexAssetPackageManager.RemoteAssetInfo {
    public final String categoryName;
    public final int assetIndex;
    public final String assetId;
    public final String assetName;
    public final String iconPath;

    public RemoteAssetInfoEntry(int assetIndex, String iconPath, String assetId, String assetName, String categoryName) {
        this.iconPath = iconPath;
        this.assetId = assetId;
        this.assetIndex = assetIndex;
        this.assetName = assetName;
        this.categoryName = categoryName;
    }

    @Override
    public Bitmap icon() {
        // Returns null when there is no path; decodeFile also returns null when the file can't be
        // decoded.
        if (iconPath == null) return null;
        return BitmapFactory.decodeFile(iconPath);
    }

    @Override
    public int idx() {
        return assetIndex;
    }

    @Override
    public String id() {
        return assetId;
    }

    @Override
    public String name() {
        return assetName;
    }

    @Override
    public String getCategoryAlias() {
        return categoryName;
    }

    @Override
    public String toString() {
        // Lists all five fields, for example RemoteAssetInfoEnt{category='a', idx=3, ...}.
        return "RemoteAssetInfoEnt{" +
                "category='" + categoryName + '\'' +
                ", idx=" + assetIndex +
                ", id='" + assetId + '\'' +
                ", name='" + assetName + '\'' +
                ", iconPath='" + iconPath + '\'' +
                '}';
    }
}

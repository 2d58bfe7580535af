/*
 * Mutable record of one asset item's metadata, filled by assigning its public fields directly and
 * read back through the AssetRecord getters, each of which returns its field unchanged. It holds
 * only the package URI string, not the package itself.
 */
package com.lanlaza.app.common.nexasset.assetpackage;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class ItemData implements AssetRecord {
    public ItemCategory category;
    public String filePath;
    public String iconPath;
    public String id;
    public Map label;
    public ArrayList ratios;
    public String packageURI;
    public String ratioGroupId;
    /**
     * Defaults to false, so an item counts as visible unless this is set.
     */
    public boolean hidden;
    public ItemType type;
    public String sampleText;
    public String thumbPath;

    public ItemData() {
    }

    @Override
    public final AssetPackage getAssetPackage() {
        // No package object is kept here, so this getter always throws; getPackageURI is the only
        // link to the package.
        throw new UnsupportedOperationException();
    }

    @Override
    public final String getSampleText() {
        return sampleText;
    }

    @Override
    public final String getId() {
        return id;
    }

    @Override
    public final Map getLabel() {
        return label;
    }

    @Override
    public final ItemType getType() {
        return type;
    }

    @Override
    public final String getIconPath() {
        return iconPath;
    }

    @Override
    public final String getThumbPath() {
        return thumbPath;
    }

    @Override
    public final String getFilePath() {
        return filePath;
    }

    @Override
    public final String getPackageURI() {
        return packageURI;
    }

    @Override
    public final boolean isHidden() {
        return hidden;
    }

    @Override
    public final ItemCategory getCategory() {
        return category;
    }

    @Override
    public final String getRatioGroupId() {
        return ratioGroupId;
    }

    /**
     * Returns the ratios list itself rather than a copy, so changes made through it alter this
     * record, and it is null until assigned.
     */
    @Override
    public final List getRatios() {
        return ratios;
    }
}

/*
 * Describes a locally installed asset for store-style listings, keeping its ID and an integer kind
 * next to the indexes held by the base class. The ID and the sub-category alias "local" are
 * returned whatever the kind, while the index and title depend on it.
 */
package com.lanlaza.app.common.nexasset.assetpackage;

import com.lanlaza.app.common.nexasset.store.AbstractStoreAssetInfo;

public final class LocalAssetInfo extends AbstractStoreAssetInfo{

    public final int kind;

    public final String assetId;

    public LocalAssetInfo(final int assetIndex, final int categoryIndex, final String assetId, final int kind) {
        super(assetIndex, categoryIndex);
        this.kind = kind;
        this.assetId = assetId;
    }

    @Override
    public final String getAssetId() {
        switch(kind) {
            case 1:
                return assetId;

            case 0:
                return assetId;

            default:
                return assetId;
        }
    }

    @Override
    public final String getSubCategoryAliasName() {
        switch(kind) {
            case 1:
                return "local";

            case 0:
                return "local";

            default:
                return "local";
        }
    }

    /**
     * Kind 1 reports index 1 regardless of the constructor's assetIndex; other kinds use the base
     * class's index.
     */
    @Override
    public int getAssetIndex() {
        switch(kind) {
            case 1:
                return 1;

            default:
                return super.getAssetIndex();
        }
    }

    @Override
    public String getAssetTitle() {
        switch(kind) {
            case 0:
                return assetId;

            default:
                return super.getAssetTitle();
        }
    }
}

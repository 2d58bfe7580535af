/*
 * Declares one contract: implementers supply a category alias as a string.
 */
package com.lanlaza.app.common.nexasset.assetpackage;

public interface AssetCategoryAlias2 {
    public String getCategoryAlias();
}

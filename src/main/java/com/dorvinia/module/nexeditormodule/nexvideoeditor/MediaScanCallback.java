/*
 * Bitmap cache keyed by string that measures its entries in kilobytes and recycles a bitmap once
 * the bitmap leaves the cache, unless that same bitmap is its replacement.
 */
package com.dorvinia.module.nexeditormodule.nexvideoeditor;

import android.graphics.Bitmap;
import android.util.LruCache;

public final class MediaScanCallback extends LruCache<String, Bitmap> {
    public MediaScanCallback(int maxSize) {
        super(maxSize);
    }

    @Override
    public int sizeOf(String key, Bitmap value) {
        // Because sizes are in KB, maxSize is a KB budget; a 100x100 ARGB_8888 bitmap of 40,000
        // bytes counts as 39, and a bitmap under 1024 bytes counts as 0.
        return value.getByteCount() / 1024;
    }

    @Override
    public void entryRemoved(boolean evicted, String key, Bitmap oldValue, Bitmap newValue) {
        if (oldValue != null && oldValue != newValue) {
            oldValue.recycle();
        }
    }
}

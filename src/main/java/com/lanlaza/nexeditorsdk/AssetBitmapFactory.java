/*
 * Supplies an overlay image on demand by reading a bitmap from the composer's assets and scaling
 * it to a fixed size. It reports a fixed bitmap ID of 100 and no animation, so it serves one still
 * image.
 */
package com.lanlaza.nexeditorsdk;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

public final class AssetBitmapFactory implements nexOverlayImage.runTimeMakeBitMap {
    public final int height;
    public final nexTemplateComposer composer;
    public final String assetPath;
    public final int width;

    public AssetBitmapFactory(nexTemplateComposer composer, String assetPath, int width, int height) {
        this.composer = composer;
        this.assetPath = assetPath;
        this.width = width;
        this.height = height;
    }

    public int getBitmapID() {
        return 100;
    }

    public boolean isAniMate() {
        return false;
    }

    public Bitmap makeBitmap() {
        // try-with-resources closes the asset stream on both success and failure, and an
        // IOException yields null.
        try (InputStream inputStream = this.composer.mResContext.getResources().getAssets().open(this.assetPath)) {
            Bitmap bitmap = BitmapFactory.decodeStream(inputStream, null, null);
            return Bitmap.createScaledBitmap(bitmap, this.width, this.height, true);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}

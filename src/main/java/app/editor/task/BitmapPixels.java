/*
 * Bundles a Bitmap with a width, a height and an int pixel array, all held in final fields set
 * once by the constructor.
 */
package app.editor.task;

import android.graphics.Bitmap;

public final class BitmapPixels {
    public final Bitmap bitmap;
    public final int height;
    public final int[] pixels;
    public final int width;

    public BitmapPixels(int width, int height, Bitmap bitmap, int[] pixels) {
        this.width = width;
        this.height = height;
        this.pixels = pixels;
        this.bitmap = bitmap;
    }
}

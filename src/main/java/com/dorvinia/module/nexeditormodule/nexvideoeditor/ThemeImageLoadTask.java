/*
 * Loads a theme image off the UI thread and pushes its pixels to the listener's editor.
 * doInBackground opens the image named by the first path argument, copies its pixels into an int
 * array and calls pushLoadedBitmapJ with the size and loaded type. onPostExecute removes the task
 * from the listener's image_worker_list_, and onCancelled asks the editor to drop the bitmap
 * recorded under imagePath.
 */
package com.dorvinia.module.nexeditormodule.nexvideoeditor;

import android.os.AsyncTask;

public final class ThemeImageLoadTask extends AsyncTask<String, Integer, NexImage> {
    public final TorvaLorEventListener listener;
    public String imagePath;

    public ThemeImageLoadTask(TorvaLorEventListener listener) {
        this.listener = listener;
    }

    @Override
    public NexImage doInBackground(String... paths) {
        NexImage loadedBitmap = this.listener.mImage.openThemeImage(paths[0]);
        if (loadedBitmap != null) {
            int width = loadedBitmap.getWidth();
            int height = loadedBitmap.getHeight();
            int imageType = loadedBitmap.getLoadedType();
            // One int per pixel; for example, a 256x128 image needs 32,768 ints.
            int[] pixels = new int[width * height];
            loadedBitmap.getPixels(pixels);
            if (this.listener.mEditor != null) {
                this.listener.mEditor.pushLoadedBitmapJ(paths[0], pixels, width, height, imageType);
            }
        }
        return loadedBitmap;
    }

    @Override
    public void onPostExecute(NexImage result) {
        // A cancelled AsyncTask does not reach onPostExecute, so a cancelled task is not removed
        // from image_worker_list_ here.
        this.listener.image_worker_list_.remove(this);
    }

    @Override
    public void onCancelled(NexImage result) {
        // Cleanup on cancel uses the imagePath field, not the path passed to execute, and does
        // nothing while imagePath is null.
        if (this.listener.mEditor != null && this.imagePath != null) {
            this.listener.mEditor.removeBitmapJ(this.imagePath);
        }
    }
}

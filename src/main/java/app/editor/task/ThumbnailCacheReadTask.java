/*
 * Reads a cached thumbnail file on an AsyncTask worker and publishes the BitmapPixels on a
 * ResultTask. readThumbnailFile expects three big-endian ints for width, height and pixel count,
 * then that many pixel ints. After them comes an encoded image that BitmapFactory decodes from the
 * rest of the stream.
 */
package app.editor.task;

import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.dorvinia.module.nextask.task.ResultTask;
import com.dorvinia.module.nextask.task.Task;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public final class ThumbnailCacheReadTask extends AsyncTask<File, Void, BitmapPixels> {
    public final ResultTask resultTask;

    public ThumbnailCacheReadTask(ResultTask resultTask) {
        this.resultTask = resultTask;
    }

    public static BitmapPixels readThumbnailFile(File file) throws IOException {
        DataInputStream dataInputStream = new DataInputStream(new BufferedInputStream(new FileInputStream(file)));
        try {
            int width = dataInputStream.readInt();
            int height = dataInputStream.readInt();
            int pixelCount = dataInputStream.readInt();
            // For example, a header of 2, 2, 4 is followed by 4 pixel ints, so the image data
            // starts at byte 28.
            int[] pixels = new int[pixelCount];
            for (int i = 0; i < pixels.length; i++) {
                pixels[i] = dataInputStream.readInt();
            }
            // decodeStream returns null for data it cannot decode, which leaves a BitmapPixels
            // with a null bitmap.
            return new BitmapPixels(width, height, BitmapFactory.decodeStream(dataInputStream), pixels);
        } finally {
            dataInputStream.close();
        }
    }

    @Override
    public final BitmapPixels doInBackground(File[] files) {
        try {
            return readThumbnailFile(files[0]);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public final void onPostExecute(BitmapPixels bitmapPixels) {
        BitmapPixels pixelsResult = bitmapPixels;
        // RESULT_AVAILABLE and SUCCESS are signalled even when an IOException produced a null
        // result, so listeners must handle null.
        this.resultTask.setResult(pixelsResult);
        this.resultTask.signalEvent(Task.Event.RESULT_AVAILABLE, Task.Event.SUCCESS, Task.Event.COMPLETE);
    }
}

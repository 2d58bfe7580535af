/*
 * Receives one captured frame from an ImageReader, copies its first plane into a tightly packed
 * array of four bytes per pixel, and hands that array to the editor's onCaptureDone. A missing
 * plane buffer or any exception is reported through onCaptureFail instead. The success and
 * exception paths first call prepareSurface with the editor's viewSurface; the early return for a
 * missing buffer does not. On every path the finally block closes the image and the reader and
 * clears the editor's nxcapture, so each reader delivers at most one capture.
 */
package com.dorvinia.module.nexeditormodule.nexvideoeditor;

import android.media.Image;
import android.media.ImageReader;
import android.util.Log;

import com.dorvinia.module.nexeditormodule.nexvideoeditor.TorvaLor.ErrorCode;

import java.nio.ByteBuffer;

public final class CaptureImageAvailableListener implements ImageReader.OnImageAvailableListener {
    public final TorvaLor editor;

    public CaptureImageAvailableListener(TorvaLor editor) {
        this.editor = editor;
    }

    @Override
    public void onImageAvailable(ImageReader reader) {
        Log.d("TorvaLor", "image Capture setOnImageAvailableListener jpeg == ");
        Image image = null;
        try {
            image = reader.acquireLatestImage();
            if (image != null) {
                Image.Plane[] planes = image.getPlanes();
                if (planes[0].getBuffer() == null) {
                    this.editor.onCaptureFail(ErrorCode.UNKNOWN);
                    return;
                }
                int width = image.getWidth();
                int height = image.getHeight();
                int rowStride = planes[0].getRowStride();
                // The output holds width*height*4 bytes with no row padding; for example, 640x480
                // gives 1,228,800 bytes.
                int pixels_count = width * height * 4;
                int l_pixels_image_size_per_line = width * 4;
                byte[] pixels = new byte[pixels_count];
                ByteBuffer buffer = planes[0].getBuffer();
                // Copy row by row, skipping the padding at the end of each row
                for (int i = 0; i < height; i++) {
                    // Each row writes width*4 bytes at offset width*i*4, while the source rows are
                    // rowStride apart; with width 100 and rowStride 416, row 1 starts at 416 in
                    // the buffer but at 400 in pixels.
                    buffer.get(pixels, (width * i) * 4, l_pixels_image_size_per_line);
                    // The last row is not followed by a reposition, because its padding can be
                    // absent and setting a ByteBuffer position past its limit throws.
                    if (i < height - 1) {
                        buffer.position((i + 1) * rowStride);
                    }
                }
                Log.d("TorvaLor", "image Capture prepareSurface = " + this.editor.viewSurface);
                this.editor.prepareSurface(this.editor.viewSurface);
                this.editor.onCaptureDone(width, height, pixels_count, pixels, false);
                image.close();
                // Nulling the image after closing it keeps the finally block from closing it a
                // second time.
                image = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("TorvaLor", "image Capture prepareSurface(exception) = " + this.editor.viewSurface);
            this.editor.prepareSurface(this.editor.viewSurface);
            this.editor.onCaptureFail(ErrorCode.UNKNOWN);
        } finally {
            if (image != null) {
                image.close();
            }
            // The reader is closed here even after the early return for a missing buffer, so it
            // yields no further images.
            reader.close();
            this.editor.nxcapture = null;
        }
    }
}

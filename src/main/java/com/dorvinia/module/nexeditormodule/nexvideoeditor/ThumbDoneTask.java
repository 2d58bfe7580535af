/*
 * Runnable that carries one finished thumbnail (its index, track id, time, pixel format, row
 * pitch, pixel bytes with a start offset, and size) and hands every value unchanged to the
 * editor's onThumbDone, dropping the result if the listener has no editor. The pixel array is
 * stored by reference, so its contents must stay unchanged until the task has run.
 */
package com.dorvinia.module.nexeditormodule.nexvideoeditor;

public final class ThumbDoneTask implements Runnable {
    public final TorvaLorEventListener listener;
    public final int index;
    public final int trackId;
    public final int time;
    public final int format;
    public final int pitch;
    public final byte[] pixels;
    public final int pixelOffset;
    public final int thumbWidth;
    public final int thumbHeight;

    public ThumbDoneTask(TorvaLorEventListener listener, int index, int trackId, int time, int format, int pitch, byte[] pixels, int pixelOffset, int thumbWidth, int thumbHeight) {
        this.listener = listener;
        this.index = index;
        this.trackId = trackId;
        this.time = time;
        this.format = format;
        this.pitch = pitch;
        this.pixels = pixels;
        this.pixelOffset = pixelOffset;
        this.thumbWidth = thumbWidth;
        this.thumbHeight = thumbHeight;
    }

    @Override
    public void run() {
        if (this.listener.mEditor != null) {
            this.listener.mEditor.onThumbDone(this.index, this.trackId, this.time, this.format, this.pitch, this.pixels, this.pixelOffset, this.thumbWidth, this.thumbHeight);
        }
    }
}

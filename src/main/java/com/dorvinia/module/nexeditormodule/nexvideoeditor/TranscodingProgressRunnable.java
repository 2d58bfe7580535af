/*
 * Forwards a progress value and two extra integers to one callback family chosen by eventType,
 * skipping listeners that are null. Types 0 and 1 go to the editor's transcoding progress, type 1
 * also to reverse progress, type 2 to the peak meter, and everything else to compress-project
 * progress.
 */
package com.dorvinia.module.nexeditormodule.nexvideoeditor;

public final class TranscodingProgressRunnable implements Runnable {
    public final int arg1;
    public final int arg2;
    public final int eventType;
    public final TorvaLorEventListener listener;
    public final int progress;

    public TranscodingProgressRunnable(TorvaLorEventListener listener, int progress, int arg1, int arg2, int eventType) {
        this.eventType = eventType;
        this.listener = listener;
        this.progress = progress;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override
    public final void run() {
        switch (this.eventType) {
            // Type 0 goes to the editor only; the UI listener is not told.
            case 0:
                if (this.listener.mEditor != null) {
                    this.listener.mEditor.onTranscodingProgress(this.progress, this.arg1, this.arg2);
                    return;
                }
                return;
            // The editor gets all three values, while the UI listener gets only progress as
            // reverse progress out of a fixed 100, without arg1 and arg2.
            case 1:
                if (this.listener.mEditor != null) {
                    this.listener.mEditor.onTranscodingProgress(this.progress, this.arg1, this.arg2);
                }
                if (this.listener.mUIListener != null) {
                    this.listener.mUIListener.onReverseProgress(this.progress, 100);
                    return;
                }
                return;
            // Peak meter values go only to the UI listener, with all three integers passed through
            // as they are.
            case 2:
                if (this.listener.mUIListener != null) {
                    this.listener.mUIListener.onPreviewPeakMeter(this.progress, this.arg1, this.arg2);
                    return;
                }
                return;
            // Any eventType other than 0, 1 or 2, including unexpected ones, is reported to the UI
            // listener as compress-project progress.
            default:
                if (this.listener.mUIListener != null) {
                    this.listener.mUIListener.onCompressProjectProgress(this.progress, this.arg1, this.arg2);
                    return;
                }
                return;
        }
    }
}

/*
 * Runnable that reports the start of fast preview to the UI listener: the integer error becomes an
 * ErrorCode through fromValue, and the start time and duration pass through unchanged; nothing
 * happens if no UI listener is registered.
 */
package com.dorvinia.module.nexeditormodule.nexvideoeditor;

import com.dorvinia.module.nexeditormodule.nexvideoeditor.TorvaLor.ErrorCode;

public final class FastPreviewStartTask implements Runnable {
    public final TorvaLorEventListener listener;
    public final int errorValue;
    public final int startTime;
    public final int duration;

    public FastPreviewStartTask(TorvaLorEventListener listener, int errorValue, int startTime, int duration) {
        this.listener = listener;
        this.errorValue = errorValue;
        this.startTime = startTime;
        this.duration = duration;
    }

    @Override
    public void run() {
        if (this.listener.mUIListener != null) {
            this.listener.mUIListener.onFastPreviewStartDone(ErrorCode.fromValue(this.errorValue), this.startTime, this.duration);
        }
    }
}

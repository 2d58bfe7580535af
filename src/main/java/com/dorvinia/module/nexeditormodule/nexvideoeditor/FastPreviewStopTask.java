/*
 * Runnable that reports a fast preview stop, converting the integer error with ErrorCode.fromValue
 * for the UI listener's onFastPreviewStopDone; it is skipped when no UI listener is set.
 */
package com.dorvinia.module.nexeditormodule.nexvideoeditor;

import com.dorvinia.module.nexeditormodule.nexvideoeditor.TorvaLor.ErrorCode;

public final class FastPreviewStopTask implements Runnable {
    public final TorvaLorEventListener listener;
    public final int errorValue;

    public FastPreviewStopTask(TorvaLorEventListener listener, int errorValue) {
        this.listener = listener;
        this.errorValue = errorValue;
    }

    @Override
    public void run() {
        if (this.listener.mUIListener != null) {
            this.listener.mUIListener.onFastPreviewStopDone(ErrorCode.fromValue(this.errorValue));
        }
    }
}

/*
 * Runnable that reports the fast preview time result, converting the integer error with
 * ErrorCode.fromValue for the UI listener's onFastPreviewTimeDone; it is skipped when no UI
 * listener is set.
 */
package com.dorvinia.module.nexeditormodule.nexvideoeditor;

import com.dorvinia.module.nexeditormodule.nexvideoeditor.TorvaLor.ErrorCode;

public final class FastPreviewTimeTask implements Runnable {
    public final TorvaLorEventListener listener;
    public final int errorValue;

    public FastPreviewTimeTask(TorvaLorEventListener listener, int errorValue) {
        this.listener = listener;
        this.errorValue = errorValue;
    }

    @Override
    public void run() {
        if (this.listener.mUIListener != null) {
            this.listener.mUIListener.onFastPreviewTimeDone(ErrorCode.fromValue(this.errorValue));
        }
    }
}

/*
 * Runnable that converts an integer error with ErrorCode.fromValue and reports completion of
 * project compression to the listener's UI listener; when no UI listener is set, the result is
 * dropped without notice.
 */
package com.dorvinia.module.nexeditormodule.nexvideoeditor;

import com.dorvinia.module.nexeditormodule.nexvideoeditor.TorvaLor.ErrorCode;

public final class CompressProjectDoneTask implements Runnable {
    public final TorvaLorEventListener listener;
    public final int errorValue;

    public CompressProjectDoneTask(TorvaLorEventListener listener, int errorValue) {
        this.listener = listener;
        this.errorValue = errorValue;
    }

    @Override
    public void run() {
        if (this.listener.mUIListener != null) {
            this.listener.mUIListener.onCompressProjectDone(ErrorCode.fromValue(this.errorValue));
        }
    }
}

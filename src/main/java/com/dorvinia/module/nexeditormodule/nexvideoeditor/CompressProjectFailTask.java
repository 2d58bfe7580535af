/*
 * Runnable that converts an integer error with ErrorCode.fromValue and reports a failed project
 * compression to the listener's UI listener; when no UI listener is set, the failure is dropped
 * without notice.
 */
package com.dorvinia.module.nexeditormodule.nexvideoeditor;

import com.dorvinia.module.nexeditormodule.nexvideoeditor.TorvaLor.ErrorCode;

public final class CompressProjectFailTask implements Runnable {
    public final TorvaLorEventListener listener;
    public final int errorValue;

    public CompressProjectFailTask(TorvaLorEventListener listener, int errorValue) {
        this.listener = listener;
        this.errorValue = errorValue;
    }

    @Override
    public void run() {
        if (this.listener.mUIListener != null) {
            this.listener.mUIListener.onCompressProjectFail(ErrorCode.fromValue(this.errorValue));
        }
    }
}

/*
 * Reports an export failure: the code is converted to an ErrorCode and offered first to the
 * editor's onExportFail. If the editor does not handle it, both listeners get onEncodingDone with
 * that error and a result of 0. The play state is moved to IDLE in both cases.
 */
package com.dorvinia.module.nexeditormodule.nexvideoeditor;

public final class ExportFailRunnable implements Runnable {
    public final int code;
    public final TorvaLorEventListener listener;

    public ExportFailRunnable(TorvaLorEventListener listener, int code) {
        this.listener = listener;
        this.code = code;
    }

    @Override
    public final void run() {
        if (this.listener.mEditor != null && this.listener.mEditor.onExportFail(TorvaLor.ErrorCode.fromValue(this.code))) {
            this.listener.dispatchStateChangeEvent(this.listener.mPlayState, TorvaLor.PlayState.IDLE);
            return;
        }
        if (this.listener.mUIListener != null) {
            this.listener.mUIListener.onEncodingDone(TorvaLor.ErrorCode.fromValue(this.code), 0);
        }
        if (this.listener.mEditor != null) {
            this.listener.mEditor.onEncodingDone(TorvaLor.ErrorCode.fromValue(this.code), 0);
        }
        this.listener.dispatchStateChangeEvent(this.listener.mPlayState, TorvaLor.PlayState.IDLE);
    }
}

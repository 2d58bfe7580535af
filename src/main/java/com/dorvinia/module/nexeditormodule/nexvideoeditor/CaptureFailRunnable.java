/*
 * Runnable that holds an integer failure code and, when run, converts it with
 * TorvaLor.ErrorCode.fromValue and passes it to the listener's editor, doing nothing if no editor
 * is attached.
 */
package com.dorvinia.module.nexeditormodule.nexvideoeditor;

public final class CaptureFailRunnable implements Runnable {
    public final int code;
    public final TorvaLorEventListener listener;

    public CaptureFailRunnable(TorvaLorEventListener listener, int code) {
        this.listener = listener;
        this.code = code;
    }

    @Override
    public final void run() {
        if (this.listener.mEditor != null) {
            this.listener.mEditor.onCaptureFail(TorvaLor.ErrorCode.fromValue(this.code));
        }
    }
}

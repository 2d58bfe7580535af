/*
 * Reports a playback failure. The editor, if present, gets onPlayError, then stop(), then onPlay
 * with the same error, in that order. The UI listener then gets onPlayFail with the error and
 * subCode, which only the UI listener receives.
 */
package com.dorvinia.module.nexeditormodule.nexvideoeditor;

public final class PlayFailRunnable implements Runnable {
    public final int code;
    public final TorvaLorEventListener listener;
    public final int subCode;

    public PlayFailRunnable(TorvaLorEventListener listener, int code, int subCode) {
        this.listener = listener;
        this.code = code;
        this.subCode = subCode;
    }

    @Override
    public final void run() {
        if (this.listener.mEditor != null) {
            TorvaLor.ErrorCode error = TorvaLor.ErrorCode.fromValue(this.code);
            this.listener.mEditor.onPlayError(error);
            this.listener.mEditor.stop();
            this.listener.mEditor.onPlay(error);
        }
        if (this.listener.mUIListener != null) {
            this.listener.mUIListener.onPlayFail(TorvaLor.ErrorCode.fromValue(this.code), this.subCode);
        }
    }
}

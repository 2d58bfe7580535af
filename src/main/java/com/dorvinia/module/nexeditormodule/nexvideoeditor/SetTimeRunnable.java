/*
 * Delivers the outcome of a set-time request to the editor and then the UI listener, skipping
 * either one when it is null.
 */
package com.dorvinia.module.nexeditormodule.nexvideoeditor;

public final class SetTimeRunnable implements Runnable {
    public final int errorCode;
    public final TorvaLorEventListener listener;
    public final int mode;
    public final int extra;
    public final int time;

    public SetTimeRunnable(TorvaLorEventListener listener, int mode, int time, int extra, int errorCode) {
        this.listener = listener;
        this.mode = mode;
        this.time = time;
        this.extra = extra;
        this.errorCode = errorCode;
    }

    @Override
    public final void run() {
        if (this.listener.mEditor != null) {
            // Mode 1 means the request was ignored; for any other mode the editor gets
            // onSetTimeDone with time and extra, even when errorCode is nonzero.
            if (this.mode == 1) {
                this.listener.mEditor.onSetTimeIgnored();
            } else {
                this.listener.mEditor.onSetTimeDone(this.time, this.extra);
            }
        }
        if (this.listener.mUIListener != null) {
            // Mode 1 takes precedence over errorCode, so an ignored request is never reported as a
            // failure; otherwise a nonzero code means failure and zero means done.
            if (this.mode == 1) {
                this.listener.mUIListener.onSetTimeIgnored();
            } else if (this.errorCode != 0) {
                this.listener.mUIListener.onSetTimeFail(TorvaLor.ErrorCode.fromValue(this.errorCode));
            } else {
                this.listener.mUIListener.onSetTimeDone(this.time);
            }
        }
    }
}

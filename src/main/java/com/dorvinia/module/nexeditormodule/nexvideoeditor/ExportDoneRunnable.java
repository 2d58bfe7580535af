/*
 * Reports a successful export and then, on every path, dispatches a change from the listener's
 * current play state to IDLE.
 */
package com.dorvinia.module.nexeditormodule.nexvideoeditor;

public final class ExportDoneRunnable implements Runnable {
    public final TorvaLorEventListener listener;
    public final int value;

    // The three trailing arguments are accepted but not used.
    public ExportDoneRunnable(TorvaLorEventListener listener, int value, int extra1, int extra2, int extra3) {
        this.listener = listener;
        this.value = value;
    }

    @Override
    public final void run() {
        // An editor returning true from onExportDone consumes the event, so the onEncodingDone
        // callbacks are skipped but the IDLE change still happens.
        if (this.listener.mEditor != null && this.listener.mEditor.onExportDone()) {
            this.listener.dispatchStateChangeEvent(this.listener.mPlayState, TorvaLor.PlayState.IDLE);
            return;
        }
        if (this.listener.mUIListener != null) {
            // The stored value goes out with ErrorCode.NONE, the UI listener first and then the
            // editor.
            this.listener.mUIListener.onEncodingDone(TorvaLor.ErrorCode.NONE, this.value);
        }
        if (this.listener.mEditor != null) {
            this.listener.mEditor.onEncodingDone(TorvaLor.ErrorCode.NONE, this.value);
        }
        this.listener.dispatchStateChangeEvent(this.listener.mPlayState, TorvaLor.PlayState.IDLE);
    }
}

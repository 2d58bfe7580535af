/*
 * Tells the UI listener, if present, that playback ended, then always dispatches a change from the
 * current play state to IDLE, even with no UI listener.
 */
package com.dorvinia.module.nexeditormodule.nexvideoeditor;

public final class PlayEndRunnable implements Runnable {
    public final TorvaLorEventListener listener;

    public PlayEndRunnable(TorvaLorEventListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        if (this.listener.mUIListener != null) {
            this.listener.mUIListener.onPlayEnd();
        }
        this.listener.dispatchStateChangeEvent(this.listener.mPlayState, TorvaLor.PlayState.IDLE);
    }
}

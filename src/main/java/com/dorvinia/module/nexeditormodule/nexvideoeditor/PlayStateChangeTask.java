/*
 * Runnable that converts raw state and error integers into PlayState and ErrorCode values and
 * dispatches a state change through the listener. A cache-memory access error is additionally
 * reported to the UI listener through onError before the state change is dispatched.
 */
package com.dorvinia.module.nexeditormodule.nexvideoeditor;

import com.dorvinia.module.nexeditormodule.nexvideoeditor.TorvaLor.ErrorCode;
import com.dorvinia.module.nexeditormodule.nexvideoeditor.TorvaLor.PlayState;

public final class PlayStateChangeTask implements Runnable {
    public final TorvaLorEventListener listener;
    public final int fromStateValue;
    public final int toStateValue;
    public final int errorValue;

    public PlayStateChangeTask(TorvaLorEventListener listener, int fromStateValue, int toStateValue, int errorValue) {
        this.listener = listener;
        this.fromStateValue = fromStateValue;
        this.toStateValue = toStateValue;
        this.errorValue = errorValue;
    }

    @Override
    public void run() {
        PlayState fromState = PlayState.fromValue(this.fromStateValue);
        PlayState toState = PlayState.fromValue(this.toStateValue);
        ErrorCode errorCode = ErrorCode.fromValue(this.errorValue);
        // Only this one error code triggers onError; this task forwards no other error code, since
        // dispatchStateChangeEvent receives only the two states.
        if (errorCode == ErrorCode.NEXVIDEOEDITOR_ERROR_CACHE_MEMORY_NOT_ACCESS && this.listener.mUIListener != null) {
            this.listener.mUIListener.onError(ErrorCode.NEXVIDEOEDITOR_ERROR_CACHE_MEMORY_NOT_ACCESS);
        }
        // RESUME is reported to listeners as RECORD
        this.listener.dispatchStateChangeEvent(fromState, toState == PlayState.RESUME ? PlayState.RECORD : toState);
    }
}

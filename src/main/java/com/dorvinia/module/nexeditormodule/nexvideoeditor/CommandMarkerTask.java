/*
 * Defers delivery of a command marker value to the listener's editor through onCommandMarker,
 * always with ErrorCode.NONE, and does nothing if the listener no longer holds an editor.
 */
package com.dorvinia.module.nexeditormodule.nexvideoeditor;

import com.dorvinia.module.nexeditormodule.nexvideoeditor.TorvaLor.ErrorCode;

public final class CommandMarkerTask implements Runnable {
    public final TorvaLorEventListener listener;
    public final int markerValue;

    public CommandMarkerTask(TorvaLorEventListener listener, int markerValue) {
        this.listener = listener;
        this.markerValue = markerValue;
    }

    @Override
    public void run() {
        if (this.listener.mEditor != null) {
            this.listener.mEditor.onCommandMarker(ErrorCode.NONE, this.markerValue);
        }
    }
}

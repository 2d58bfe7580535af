/*
 * Carries a finished beat-detection result so it can run later, converting the integer error with
 * ErrorCode.fromValue and passing it with the beat count to the listener's editor through
 * onBeatDetectionDone.
 */
package com.dorvinia.module.nexeditormodule.nexvideoeditor;

import com.dorvinia.module.nexeditormodule.nexvideoeditor.TorvaLor.ErrorCode;

public final class BeatDetectionDoneTask implements Runnable {
    public final TorvaLorEventListener listener;
    public final int errorValue;
    public final int beatCount;

    public BeatDetectionDoneTask(TorvaLorEventListener listener, int errorValue, int beatCount) {
        this.listener = listener;
        this.errorValue = errorValue;
        this.beatCount = beatCount;
    }

    @Override
    public void run() {
        // A result that arrives after the editor is gone is dropped.
        if (this.listener.mEditor != null) {
            this.listener.mEditor.onBeatDetectionDone(ErrorCode.fromValue(this.errorValue), this.beatCount);
        }
    }
}

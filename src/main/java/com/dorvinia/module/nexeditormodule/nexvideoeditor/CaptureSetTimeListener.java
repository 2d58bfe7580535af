/*
 * Seek-completion callback for a frame capture. It labels the seek with its target time. On
 * success it asks the editor to capture the current frame with the stored context. On failure it
 * clears the editor's capture-in-progress flag and passes the error code to the capture listener.
 */
package com.dorvinia.module.nexeditormodule.nexvideoeditor;

import com.google.android.gms.internal.ads.Ga;

/**
 * Captures the current frame once the seek to the capture time has finished.
 */
public final class CaptureSetTimeListener extends TorvaLor.OnSetTimeDoneListener {
    public final TorvaLor editor;
    public final int time;
    public final TorvaLor.OnCaptureListener captureListener;
    public final CaptureContext context;

    public CaptureSetTimeListener(TorvaLor editor, int time,
                           TorvaLor.OnCaptureListener captureListener, CaptureContext context) {
        this.editor = editor;
        this.time = time;
        this.captureListener = captureListener;
        this.context = context;
    }

    @Override
    public final String getSetTimeLabel() {
        return Ga.l(new StringBuilder("CAPTURE("), time, ")");
    }

    @Override
    public final void onSetTimeDone(int timeUs, int currentTimeUs) {
        // Both time arguments are ignored; the capture takes whatever frame the editor is now on.
        editor.captureCurrentFrameInternal(context);
    }

    @Override
    public final void onSetTimeFail(TorvaLor.ErrorCode errorCode) {
        // The flag is cleared before the listener hears of the failure, so the listener sees the
        // editor as no longer capturing.
        editor.mCaptureInProgress = false;
        captureListener.onCaptureFail(errorCode);
    }
}

/*
 * Bridges the engine module's capture callback to a public nexEngine capture listener: a captured
 * bitmap is passed straight through, and a failure code is converted by its numeric value into
 * nexEngine's error enum.
 */
package com.lanlaza.nexeditorsdk;

import android.graphics.Bitmap;

import com.dorvinia.module.nexeditormodule.nexvideoeditor.TorvaLor;

public final class CaptureListenerAdapter extends TorvaLor.OnCaptureListener {
    public final nexEngine.OnCaptureListener listener;

    public CaptureListenerAdapter(nexEngine.OnCaptureListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onCapture(Bitmap bitmap) {
        listener.onCapture(bitmap);
    }

    @Override
    public final void onCaptureFail(TorvaLor.ErrorCode errorCode) {
        nexEngine.nexErrorCode errorCode2 = nexEngine.nexErrorCode.fromValue(errorCode.getValue());
        listener.onCaptureFail(errorCode2);
    }
}

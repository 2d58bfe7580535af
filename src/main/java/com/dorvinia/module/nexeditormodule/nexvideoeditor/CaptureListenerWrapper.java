/*
 * Wraps a caller's capture listener so that the editor's capture state is reset before the caller
 * hears the result. Success and failure both pass through finishCapture, which closes and clears
 * nxcapture, sets mCaptureInProgress to false and calls the wrapped listener, keeping
 * mCaptureCompleting true only while that call runs.
 */
package com.dorvinia.module.nexeditormodule.nexvideoeditor;

import android.graphics.Bitmap;
import android.util.Log;

import com.dorvinia.module.nexeditormodule.nexvideoeditor.TorvaLor.ErrorCode;
import com.dorvinia.module.nexeditormodule.nexvideoeditor.TorvaLor.OnCaptureListener;

public final class CaptureListenerWrapper extends OnCaptureListener {
    public final TorvaLor editor;
    public final OnCaptureListener listener;

    public CaptureListenerWrapper(TorvaLor editor, OnCaptureListener listener) {
        this.editor = editor;
        this.listener = listener;
    }

    public void finishCapture(ErrorCode resultCode, Bitmap bitmap) {
        if (this.editor.nxcapture != null) {
            this.editor.nxcapture.close();
            this.editor.nxcapture = null;
        }
        this.editor.mCaptureCompleting = true;
        // A null bitmap selects the failure branch; onCaptureFail passes null here, and a null
        // bitmap given to onCapture is also reported as a failure, carrying ErrorCode.NONE.
        if (bitmap == null) {
            Log.e("TorvaLor.java", "image Capture failed; error=" + resultCode.getValue() + " (" + resultCode.name() + ")");
            this.editor.mCaptureInProgress = false;
            this.listener.onCaptureFail(resultCode);
        } else {
            this.editor.mCaptureInProgress = false;
            this.listener.onCapture(bitmap);
        }
        this.editor.mCaptureCompleting = false;
    }

    @Override
    public void onCapture(Bitmap bitmap) {
        finishCapture(ErrorCode.NONE, bitmap);
    }

    @Override
    public void onCaptureFail(ErrorCode errorCode) {
        // On failure the preview surface is restored and nxcapture is closed first, so
        // finishCapture then finds nxcapture already null.
        this.editor.prepareSurface(this.editor.viewSurface);
        if (this.editor.nxcapture != null) {
            this.editor.nxcapture.close();
            this.editor.nxcapture = null;
        }
        finishCapture(errorCode, null);
    }
}

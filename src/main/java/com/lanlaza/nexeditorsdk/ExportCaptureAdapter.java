/*
 * Turns a one-frame capture result into export callbacks: a captured bitmap is reported as a
 * finished export, and a capture failure becomes an export failure after its code is converted by
 * numeric value into nexEngine's error enum.
 */
package com.lanlaza.nexeditorsdk;

import android.graphics.Bitmap;

import com.dorvinia.module.nexeditormodule.nexvideoeditor.TorvaLor;

public final class ExportCaptureAdapter extends TorvaLor.OnCaptureListener {
    public final nexExportListener exportListener;

    public ExportCaptureAdapter(nexExportListener exportListener) {
        this.exportListener = exportListener;
    }

    @Override
    public final void onCapture(Bitmap bitmap) {
        exportListener.onExportDone(bitmap);
    }

    @Override
    public final void onCaptureFail(TorvaLor.ErrorCode errorCode) {
        nexEngine.nexErrorCode exportCode = nexEngine.nexErrorCode.fromValue(errorCode.getValue());
        exportListener.onExportFail(exportCode);
    }
}

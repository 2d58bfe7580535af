/*
 * Saves a captured frame as a JPEG file at a fixed path and reports the outcome. On capture, any
 * existing file is deleted, the bitmap is compressed at the given quality, and the stream is
 * flushed and closed; any exception during this becomes EXPORT_WRITER_INIT_FAIL. The result goes
 * to the export listener when one was given, otherwise to the engine's editor listener if that is
 * set. A capture failure is routed the same way.
 */
package com.lanlaza.nexeditorsdk;

import android.graphics.Bitmap;

import com.dorvinia.module.nexeditormodule.nexvideoeditor.TorvaLor;

import java.io.File;
import java.io.FileOutputStream;

public final class JpegFileCaptureListener extends TorvaLor.OnCaptureListener {
    public final nexEngine engine;
    public final String filePath;
    /**
     * Passed straight to Bitmap.compress, which takes 0 to 100 for JPEG.
     */
    public final int jpegQuality;
    public final nexExportListener exportListener;

    public JpegFileCaptureListener(nexEngine engine, String filePath, int jpegQuality,
                            nexExportListener exportListener) {
        this.engine = engine;
        this.filePath = filePath;
        this.jpegQuality = jpegQuality;
        this.exportListener = exportListener;
    }

    @Override
    public final void onCapture(Bitmap bitmap) {
        TorvaLor.ErrorCode errorCode = TorvaLor.ErrorCode.NONE;
        File file = new File(filePath);
        if (file.exists()) {
            file.delete();
        }

        try {
            FileOutputStream fos = new FileOutputStream(file);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, jpegQuality, fos);
                fos.flush();
            } finally {
                // Closing in finally releases the stream even when compress or flush throws; an
                // exception from close itself is also caught below.
                fos.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            errorCode = TorvaLor.ErrorCode.EXPORT_WRITER_INIT_FAIL;
        }

        // When set, exportListener takes precedence and gets onExportDone with a null
        // bitmap, or onExportFail when the file could not be written.
        if (exportListener != null) {
            if (errorCode == TorvaLor.ErrorCode.NONE) {
                exportListener.onExportDone(null);
            } else {
                exportListener
                        .onExportFail(nexEngine.nexErrorCode.fromValue(errorCode.getValue()));
            }
        } else if (engine.mEditorListener != null) {
            // The editor listener gets the same code with 0 as its second argument, on success and
            // on failure alike.
            engine.mEditorListener.onEncodingDone(errorCode, 0);
        }
    }

    @Override
    public final void onCaptureFail(TorvaLor.ErrorCode errorCode) {
        if (exportListener != null) {
            exportListener
                    .onExportFail(nexEngine.nexErrorCode.fromValue(errorCode.getValue()));
        } else if (engine.mEditorListener != null) {
            engine.mEditorListener.onEncodingDone(errorCode, 0);
        }
    }
}

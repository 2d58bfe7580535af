/*
 * Forwards capture results to an engine capture listener, and maps a failure's error code to the
 * engine's error enum by its integer value.
 */
package com.lanlaza.nexeditorsdk;

import android.graphics.Bitmap;

import com.dorvinia.module.nexeditormodule.nexvideoeditor.TorvaLor;

public final class CaptureAdapter extends TorvaLor.OnCaptureListener {
	public CaptureAdapter(nexEngine.OnCaptureListener listener) {
		this.listener = listener;
	}

	public final nexEngine.OnCaptureListener listener;

	@Override
	public final void onCapture(Bitmap mBitmap) {
		listener.onCapture(mBitmap);
	}

	@Override
	public final void onCaptureFail(TorvaLor.ErrorCode code) {
		listener.onCaptureFail(nexEngine.nexErrorCode.fromValue(code.getValue()));
	}
}

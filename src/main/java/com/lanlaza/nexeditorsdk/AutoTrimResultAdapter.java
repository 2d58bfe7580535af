/*
 * Adapts highlight-detection callbacks to the engine's auto-trim listener: success reports error
 * code 0 with the result array, and failure reports the error with null.
 */
package com.lanlaza.nexeditorsdk;

import com.dorvinia.module.nexeditormodule.nexvideoeditor.TorvaLor;

public final class AutoTrimResultAdapter implements TorvaLor.OnHighLightDoneListener {
	public final nexEngine.OnAutoTrimResultListener listener;

	public AutoTrimResultAdapter(nexEngine.OnAutoTrimResultListener listener) {
		this.listener = listener;
	}

	@Override
	public final int onHighLightDoneListener(int m_clipCount, int[] prev) {
		// The clip count is dropped, and only the array reaches the listener.
		listener.onAutoTrimResult(0, prev);
		return 0;
	}

	@Override
	public final int onHighLightErrorListener(int error) {
		listener.onAutoTrimResult(error, null);
		return 0;
	}
}

/*
 * Runnable that queries the platform media codec count and discards the result.
 */
package com.lanlaza.nexeditorsdk;

import android.media.MediaCodecList;

public final class CodecCountWarmup implements Runnable {
	public CodecCountWarmup() {
	}

	@Override
	public final void run() {
		MediaCodecList.getCodecCount();
	}
}

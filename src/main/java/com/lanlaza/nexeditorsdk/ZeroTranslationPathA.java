package com.lanlaza.nexeditorsdk;

/**
 * Movement path that keeps translation at zero for every time and progress value.
 */
public final class ZeroTranslationPathA implements nexAnimate.MoveTrackingPath {
	public ZeroTranslationPathA() {
	}

	@Override
	public final float getTranslatePosition(int time, float percent) {
		return 0f;
	}
}

/*
 * Orders timeline objects by a mode fixed at construction. Modes 0 and 1 and any other value put
 * animations, overlay items and audio items latest start first. Mode 2 puts overlay items lowest
 * z-order first.
 */
package com.lanlaza.nexeditorsdk;

import java.util.Comparator;

public final class TimelineItemComparator implements Comparator {

	public final int kind;

	public TimelineItemComparator(int style) {
		kind = style;
	}

	public final int compare(Object o1, Object o2) {
		switch (kind) {
		case 0: {
			nexAnimate ani1 = (nexAnimate) o1;
			nexAnimate ani2 = (nexAnimate) o2;

			// Start times 200 and 100 return -1, so the later item sorts first.
			if (ani1.mStartTime > ani2.mStartTime)
				return -1;
			else if (ani1.mStartTime < ani2.mStartTime)
				return 1;

			return 0;
		}
		case 1: {
			nexOverlayItem item1 = (nexOverlayItem) o1;
			nexOverlayItem item2 = (nexOverlayItem) o2;

			if (item1.mStartTime > item2.mStartTime)
				return -1;
			else if (item1.mStartTime < item2.mStartTime)
				return 1;

			return 0;

		}
		case 2: {
			nexOverlayItem item1 = (nexOverlayItem) o1;
			nexOverlayItem item2 = (nexOverlayItem) o2;

			// Z-orders 3 and 5 give -2, which is returned as -1, so 3 sorts first.
			int ret = item1.getZOrder() - item2.getZOrder();
			if (ret < 0)
				return -1;
			else if (ret > 0)
				return 1;

			return 0;
		}

		default: {
			nexAudioItem item1 = (nexAudioItem) o1;
			nexAudioItem item2 = (nexAudioItem) o2;

			if (item1.getStartTime() > item2.getStartTime())
				return -1;
			else if (item1.getStartTime() < item2.getStartTime())
				return 1;

			return 0;

		}
		}
	}
}

/*
 * Logs each frame of Y data from a thumbnail task and sends it to the clip's listener with
 * kEvent_Ok. Before sending, it swaps the reported timestamp for a matching seek table entry when
 * the clip finds one. lastIndex is passed into every lookup and moved past each match.
 */
package com.lanlaza.nexeditorsdk;

import android.util.Log;

public final class YOnlyThumbnailProcessor implements ThumbnailTypes.YuvFrameCallback {
    public final nexClip.OnGetVideoClipIDR2YOnlyThumbnailsListener listener;
    public final nexClip clip;
    /**
     * Holds the timestamps that reported frames are snapped to; this class only reads the array.
     */
    public final int[] seekTable;
    /**
     * Starts at 0 and is set to one past each matched seek table entry; a frame with no match
     * leaves it unchanged.
     */
    public int lastIndex;

    public YOnlyThumbnailProcessor(nexClip clip, int[] seekTable, nexClip.OnGetVideoClipIDR2YOnlyThumbnailsListener listener) {
        this.clip = clip;
        this.seekTable = seekTable;
        this.listener = listener;
        this.lastIndex = 0;
    }

    @Override
    public final void processThumbnail(int index, int totalCount, int timestamp, byte[] yData) {
        if (yData == null) {
            Log.d(
                    "nexClip",
                    "YonlyThumbTest processThumbnail : Y=null index=" + index + " totalCount=" + totalCount + " timestamp=" + timestamp
            );
        } else {
            Log.d(
                    "nexClip",
                    "YonlyThumbTest processThumbnail : Y=[" + yData.length + "] index=" + index + " totalCount=" + totalCount + " timestamp=" + timestamp
            );
        }

        // Snap the reported timestamp to the nearest seek table entry when one is found
        int overridTimeStamp;
        int realIndex = clip.getIndexSeekTabNearTimeStamp(this.seekTable, this.lastIndex, timestamp);
        // A negative index means no entry matched, so the frame keeps its own timestamp. For
        // example, a match at index 4 reports seekTable[4] and sets lastIndex to 5.
        if (realIndex >= 0) {
            Log.d(
                    "nexClip",
                    "YonlyThumbTest processThumbnail : timestamp =" + timestamp + ", seektable=" + this.seekTable[realIndex] + ", lastIndex=" + this.lastIndex + ", index=" + realIndex
            );
            overridTimeStamp = this.seekTable[realIndex];
            this.lastIndex = realIndex + 1;
        } else {
            Log.d(
                    "nexClip",
                    "YonlyThumbTest processThumbnail : timestamp =" + timestamp + ", lastIndex=" + this.lastIndex
            );
            overridTimeStamp = timestamp;
        }

        // A null yData is still delivered as kEvent_Ok.
        this.listener.onGetVideoClipIDR2YOnlyThumbnailsResult(
                nexClip.OnGetVideoClipIDR2YOnlyThumbnailsListener.kEvent_Ok,
                yData,
                index,
                totalCount,
                overridTimeStamp
        );
    }
}

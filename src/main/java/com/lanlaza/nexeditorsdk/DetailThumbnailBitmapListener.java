/*
 * Logs each detail thumbnail bitmap with its size and pixel config, or notes that it is absent,
 * then passes it on to the clip's detail-thumbnail listener as an OK event.
 */
package com.lanlaza.nexeditorsdk;

import android.graphics.Bitmap;
import android.util.Log;

public final class DetailThumbnailBitmapListener implements ThumbnailTypes.BitmapCallback {
    public final nexClip.OnGetVideoClipDetailThumbnailsListener listener;

    public DetailThumbnailBitmapListener(nexClip.OnGetVideoClipDetailThumbnailsListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onBitmap(Bitmap bitmap, int index, int totalCount, int timestamp) {
        // A null bitmap is still logged and delivered with kEvent_Ok; it is not turned into a
        // failure event.
        if (bitmap == null) {
            Log.d(
                    "nexClip",
                    "detailThumbTest processThumbnail : bm=null index=" + index + " totalCount=" + totalCount + " timestamp=" + timestamp
            );
        } else {
            Log.d(
                    "nexClip",
                    "detailThumbTest processThumbnail : bm=[" + bitmap.getWidth() + "x" + bitmap.getHeight() + " cfg=" + bitmap.getConfig().name() + "] index=" + index + " totalCount=" + totalCount + " timestamp=" + timestamp
            );
        }

        // Index, total count and timestamp are passed on unchanged, so the receiver sees the same
        // numbering as the producer.
        this.listener.onGetDetailThumbnailResult(
                nexClip.OnGetVideoClipDetailThumbnailsListener.kEvent_Ok,
                bitmap,
                index,
                totalCount,
                timestamp
        );
    }
}

/*
 * Receives each decoded detail thumbnail and writes a log line describing it. It then passes the
 * thumbnail straight to the clip thumbnail listener with its index, total count and timestamp.
 */
package com.lanlaza.nexeditorsdk;

import android.graphics.Bitmap;

import logging.ErrorMessages;
import thumbnail.BitmapCallback;

/**
 * 썸네일 callback.
 * bitmap 정보를 로그로 남기고, bitmap null 여부와 무관하게 listener에 kEvent_Ok로 전달한다.
 */
public final class ThumbnailResultHandler implements BitmapCallback {
    public final nexClip.OnGetVideoClipDetailThumbnailsListener listener;

    public ThumbnailResultHandler(nexClip.OnGetVideoClipDetailThumbnailsListener listener) {
        this.listener = listener;
    }

    @Override
    public void onThumbnail(Bitmap bitmap, int index, int count, int timeStamp) {
        if (bitmap == null) {
            // A missing bitmap is logged through the shared ErrorMessages builder with its index,
            // count and timestamp.
            ErrorMessages.appendAndLog(ErrorMessages.newBuilder(index, count, "detailThumbTest processThumbnail : bm=null index=", " totalCount=", " timestamp="), timeStamp, "nexClip");
        } else {
            // For a real bitmap, the log line records its width, height and pixel config before
            // the same index, count and timestamp fields.
            StringBuilder builder = new StringBuilder("detailThumbTest processThumbnail : bm=[");
            builder.append(bitmap.getWidth()).append("x");
            builder.append(bitmap.getHeight()).append(" cfg=");
            Bitmap.Config config = bitmap.getConfig();
            builder.append(config.name()).append("] index=");
            ErrorMessages.appendValues(builder, index, " totalCount=", count, " timestamp=");
            ErrorMessages.appendAndLog(builder, timeStamp, "nexClip");
        }

        // The listener is not null-checked here, so it must be set.
        this.listener.onGetDetailThumbnailResult(nexClip.OnGetVideoClipDetailThumbnailsListener.kEvent_Ok, bitmap, index, count, timeStamp);
    }
}

/*
 * Turns a failed detail thumbnail task into a listener event, and tells user cancellation apart
 * from other errors.
 */
package com.lanlaza.nexeditorsdk;

import android.util.Log;

import com.dorvinia.module.nexeditormodule.nexvideoeditor.TorvaLor;
import com.dorvinia.module.nextask.task.Task;

/**
 * 썸네일 작업의 OnFailListener.
 * GETCLIPINFO_USER_CANCEL 이면 listener에 kEvent_UserCancel, 그렇지 않으면 kEvent_Fail로 알린다.
 */
public final class ThumbnailFailHandler implements Task.OnFailListener {
    public final nexClip.OnGetVideoClipDetailThumbnailsListener listener;

    public ThumbnailFailHandler(nexClip.OnGetVideoClipDetailThumbnailsListener listener) {
        this.listener = listener;
    }

    public void onFail(Task task, Task.Event event, Task.TaskError error) {
        // The listener is not null-checked, so it must be set before any failure arrives.
        Log.d("nexClip", "detailThumbTest onFail : " + error.getMessage());
        if (error == TorvaLor.ErrorCode.GETCLIPINFO_USER_CANCEL) {
            // No bitmap is delivered on failure, so the image is null and the index, count and
            // timestamp are all zero.
            this.listener.onGetDetailThumbnailResult(nexClip.OnGetVideoClipDetailThumbnailsListener.kEvent_UserCancel, null, 0, 0, 0);
        } else {
            this.listener.onGetDetailThumbnailResult(nexClip.OnGetVideoClipDetailThumbnailsListener.kEvent_Fail, null, 0, 0, 0);
        }

    }
}

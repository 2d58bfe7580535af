/*
 * Turns the end of a detail-thumbnail task into a kEvent_Completed callback on the clip's
 * listener.
 */
package com.lanlaza.nexeditorsdk;

import android.util.Log;

import com.dorvinia.module.nextask.task.Task;

public final class DetailThumbnailCompleteListener implements Task.OnTaskEventListener {
    public final nexClip.OnGetVideoClipDetailThumbnailsListener listener;

    public DetailThumbnailCompleteListener(nexClip.OnGetVideoClipDetailThumbnailsListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onTaskEvent(Task task, Task.Event event) {
        Log.d("nexClip", "detailThumbTest onComplete");
        int completedEvent = nexClip.OnGetVideoClipDetailThumbnailsListener.kEvent_Completed;
        // No frame comes with completion, so the bitmap is null and index, count and timestamp are
        // all zero.
        this.listener.onGetDetailThumbnailResult(completedEvent, null, 0, 0, 0);
    }
}

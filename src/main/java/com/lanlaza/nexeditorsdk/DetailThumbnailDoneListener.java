/*
 * Reports the end of a detail-thumbnail task to the clip's listener as kEvent_Completed, with the
 * same log line and arguments as DetailThumbnailCompleteListener.
 */
package com.lanlaza.nexeditorsdk;

import android.util.Log;

import com.dorvinia.module.nextask.task.Task;

public final class DetailThumbnailDoneListener implements Task.OnTaskEventListener {
    public final nexClip.OnGetVideoClipDetailThumbnailsListener listener;

    public DetailThumbnailDoneListener(nexClip.OnGetVideoClipDetailThumbnailsListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onTaskEvent(Task task, Task.Event event) {
        Log.d("nexClip", "detailThumbTest onComplete");
        int completedEvent = nexClip.OnGetVideoClipDetailThumbnailsListener.kEvent_Completed;
        // The listener is called without a null check, so one must be supplied at construction.
        this.listener.onGetDetailThumbnailResult(completedEvent, null, 0, 0, 0);
    }
}

/*
 * Logs the end of the task that delivers Y-data thumbnails, then sends kEvent_Completed to the
 * clip's listener with null data and zero index, count and timestamp.
 */
package com.lanlaza.nexeditorsdk;

import android.util.Log;

import com.dorvinia.module.nextask.task.Task;

public final class YOnlyThumbnailCompleteListener implements Task.OnTaskEventListener {
    public final nexClip.OnGetVideoClipIDR2YOnlyThumbnailsListener listener;

    public YOnlyThumbnailCompleteListener(nexClip.OnGetVideoClipIDR2YOnlyThumbnailsListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onTaskEvent(Task task, Task.Event event) {
        Log.d("nexClip", "YonlyThumbTest onComplete");
        int completedEvent = nexClip.OnGetVideoClipIDR2YOnlyThumbnailsListener.kEvent_Completed;
        // The listener is called without a null check, so the one passed in must be non-null.
        this.listener.onGetVideoClipIDR2YOnlyThumbnailsResult(completedEvent, null, 0, 0, 0);
    }
}

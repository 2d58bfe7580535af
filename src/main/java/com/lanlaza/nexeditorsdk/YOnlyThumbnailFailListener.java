/*
 * Reports a failed Y-data thumbnail task: GETCLIPINFO_USER_CANCEL becomes kEvent_UserCancel and
 * every other error becomes kEvent_Fail, both with null data and zero fields.
 */
package com.lanlaza.nexeditorsdk;

import android.util.Log;

import com.dorvinia.module.nexeditormodule.nexvideoeditor.TorvaLor;
import com.dorvinia.module.nextask.task.Task;

public final class YOnlyThumbnailFailListener implements Task.OnFailListener {
    public final nexClip.OnGetVideoClipIDR2YOnlyThumbnailsListener listener;

    public YOnlyThumbnailFailListener(nexClip.OnGetVideoClipIDR2YOnlyThumbnailsListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onFail(Task task, Task.Event event, Task.TaskError error) {
        // The message is logged before the error is classified, so both outcomes write the same
        // log line.
        Log.d("nexClip", "YonlyThumbTest onFail : " + error.getMessage());
        if (error == TorvaLor.ErrorCode.GETCLIPINFO_USER_CANCEL) {
            int userCancelEvent = nexClip.OnGetVideoClipIDR2YOnlyThumbnailsListener.kEvent_UserCancel;
            this.listener.onGetVideoClipIDR2YOnlyThumbnailsResult(userCancelEvent, null, 0, 0, 0);
            // Returning here stops a cancellation from being reported a second time as a failure.
            return;
        }
        int failEvent = nexClip.OnGetVideoClipIDR2YOnlyThumbnailsListener.kEvent_Fail;
        this.listener.onGetVideoClipIDR2YOnlyThumbnailsResult(failEvent, null, 0, 0, 0);
    }
}

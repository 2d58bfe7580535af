/*
 * Maps a failed detail-thumbnail task onto the clip's listener: a user cancellation becomes
 * kEvent_UserCancel and any other error becomes kEvent_Fail, each with no bitmap and zero fields.
 */
package com.lanlaza.nexeditorsdk;

import android.util.Log;

import com.dorvinia.module.nexeditormodule.nexvideoeditor.TorvaLor;
import com.dorvinia.module.nextask.task.Task;

public final class DetailThumbnailFailListener implements Task.OnFailListener {
    public final nexClip.OnGetVideoClipDetailThumbnailsListener listener;

    public DetailThumbnailFailListener(nexClip.OnGetVideoClipDetailThumbnailsListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onFail(Task task, Task.Event event, Task.TaskError error) {
        Log.d("nexClip", "detailThumbTest onFail : " + error.getMessage());
        // This is an identity comparison, so only that exact error constant selects the cancel
        // event.
        if (error == TorvaLor.ErrorCode.GETCLIPINFO_USER_CANCEL) {
            int userCancelEvent = nexClip.OnGetVideoClipDetailThumbnailsListener.kEvent_UserCancel;
            this.listener.onGetDetailThumbnailResult(userCancelEvent, null, 0, 0, 0);
            // Returning here keeps a cancellation from also being reported as a failure.
            return;
        }
        int failEvent = nexClip.OnGetVideoClipDetailThumbnailsListener.kEvent_Fail;
        this.listener.onGetDetailThumbnailResult(failEvent, null, 0, 0, 0);
    }
}

/*
 * Stores a successfully loaded thumbnail set on the clip, clears its in-progress flag, and
 * notifies an optional listener with kEvent_Ok.
 */
package com.lanlaza.nexeditorsdk;

import com.dorvinia.module.nextask.task.ResultTask;
import com.dorvinia.module.nextask.task.Task;

public final class ThumbnailResultListener implements ResultTask.OnResultAvailableListener<ThumbnailTypes.ThumbnailSet> {
    public final nexClip.OnLoadVideoClipThumbnailListener listener;
    public final nexClip clip;

    public ThumbnailResultListener(nexClip clip, nexClip.OnLoadVideoClipThumbnailListener listener) {
        this.clip = clip;
        this.listener = listener;
    }

    @Override
    public final void onResultAvailable(ResultTask<ThumbnailTypes.ThumbnailSet> task, Task.Event event, ThumbnailTypes.ThumbnailSet result) {
        // The flag is cleared here and also in ThumbnailLoadFailListener, so the clip stops being
        // marked as loading whichever way the task ends.
        this.clip.m_gettingThumbnails = false;
        // The result replaces any earlier thumbnail set as it is, with no null check.
        this.clip.mThumbnails = result;
        nexClip.OnLoadVideoClipThumbnailListener listenerCopy = this.listener;
        if (listenerCopy != null) {
            listenerCopy.onLoadThumbnailResult(nexClip.OnLoadVideoClipThumbnailListener.kEvent_Ok);
        }
    }
}

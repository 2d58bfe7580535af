/*
 * Handles a failed clip-thumbnail load by clearing the clip's in-progress flag. Unless the error
 * is INPROGRESS_GETCLIPINFO, it also marks the clip as failed. It then tells an optional listener
 * either to give up or to retry.
 */
package com.lanlaza.nexeditorsdk;

import com.dorvinia.module.nexeditormodule.nexvideoeditor.TorvaLor;
import com.dorvinia.module.nextask.task.Task;

public final class ThumbnailLoadFailListener implements Task.OnFailListener {
    public final nexClip.OnLoadVideoClipThumbnailListener listener;
    public final nexClip clip;

    public ThumbnailLoadFailListener(nexClip clip, nexClip.OnLoadVideoClipThumbnailListener listener) {
        this.clip = clip;
        this.listener = listener;
    }

    @Override
    public final void onFail(Task task, Task.Event event, Task.TaskError error) {
        this.clip.m_gettingThumbnails = false;
        // An in-progress error leaves m_getThumbnailsFailed as it was, so a clip that had already
        // failed still reports kEvent_loadFail rather than kEvent_mustRetry.
        if (error != TorvaLor.ErrorCode.INPROGRESS_GETCLIPINFO) {
            this.clip.m_getThumbnailsFailed = true;
        }

        nexClip.OnLoadVideoClipThumbnailListener listenerCopy = this.listener;
        if (listenerCopy != null) {
            if (this.clip.m_getThumbnailsFailed) {
                listenerCopy.onLoadThumbnailResult(nexClip.OnLoadVideoClipThumbnailListener.kEvent_loadFail);
            } else {
                listenerCopy.onLoadThumbnailResult(nexClip.OnLoadVideoClipThumbnailListener.kEvent_mustRetry);
            }
        }
    }
}

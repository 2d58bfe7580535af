/*
 * Writes detail thumbnails delivered by the editor through the thumbnail callback of the
 * registered EditorTask, using MediaInfoUtil.writeThumbnail. Only thumbType 1 is written; other
 * types are logged and dropped. Callbacks for unknown or replaced task ids, or for tasks without a
 * listener, are dropped silently.
 */
package app.editor.task;

import com.google.android.gms.internal.ads.Ga;
import com.dorvinia.module.nexeditormodule.nexvideoeditor.TorvaLor;
import com.lanlaza.kminternal.dorvinia.mediainfo.MediaInfoUtil;

import java.io.IOException;

import listeners.InternalThumbnailCallback;
import thumbs.ThumbnailCallback;

public final class ThumbDoneListener implements TorvaLor.OnGetThumbDoneListener {
    public ThumbDoneListener() {
    }

    @Override
    public final void onGetThumbDoneListener(int thumbType, int mThumbIndex, int thumbWidth, int thumbHeight, int thumbSize, byte[] thumbData, int isVideoClip, int bodId, int taskId) {
        EditorTask editorTask = (EditorTask) MediaInfoManager.tasksById.get(taskId);
        if (editorTask != null && MediaInfoManager.tasksById.get(editorTask.getTaskId()) == editorTask) {
            InternalThumbnailCallback thumbnailCallback = editorTask.listener;
            if (thumbnailCallback != null) {
                if (thumbType != 1) {
                    Ga.q(thumbType, "getDetailThumbnails::onThumbDone() not video. mode=", "MediaInfo");
                    return;
                }
                try {
                    // thumbSize is divided by the pixel count with truncation, then multiplied by
                    // 8. For example, 160x90 with thumbSize 57600 gives 4, which is passed as 32.
                    // isVideoClip is passed reduced by one.
                    int bottomSpace = thumbSize / (thumbWidth * thumbHeight);
                    MediaInfoUtil.writeThumbnail(
                            thumbData, mThumbIndex, thumbWidth, thumbHeight, bottomSpace * 8, isVideoClip - 1, bodId, (ThumbnailCallback) thumbnailCallback.callback);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}

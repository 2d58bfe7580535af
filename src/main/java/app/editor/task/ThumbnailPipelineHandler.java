/*
 * Handles the editor's reply to a thumbnail request for manager.thumbTask. Each error uses one
 * unit of the task's state as a retry budget, requeueing the task while budget remains and failing
 * thumbTask once it runs out. Success drains the retry queue and creates .km_mediainfo under
 * cacheDir. It then runs CacheFileTask on mediaInfoExecutor, whose completion loads the thumbnail
 * cache and whose failure fails thumbTask.
 */
package app.editor.task;

import com.dorvinia.module.nexeditormodule.nexvideoeditor.TorvaLor;
import com.dorvinia.module.nextask.task.Task;

import java.io.File;

public final class ThumbnailPipelineHandler implements ErrorListener {
    public final MediaInfoManager manager;

    public ThumbnailPipelineHandler(MediaInfoManager mediaInfoManager) {
        this.manager = mediaInfoManager;
    }

    @Override
    public final void onEditorAsyncDone(EditorTask editorTask, TorvaLor.ErrorCode errorCode) {
        if (errorCode != TorvaLor.ErrorCode.NONE) {
            editorTask.state--;
            if (editorTask.state > 0) {
                MediaInfoManager.retryQueue.add(editorTask);
                // Drains only when this task is the queue's sole entry; an INPROGRESS_GETCLIPINFO
                // reply just waits in the queue.
                if (MediaInfoManager.retryQueue.size() <= 1 && errorCode != TorvaLor.ErrorCode.INPROGRESS_GETCLIPINFO) {
                    MediaInfoManager.drainRetryQueue();
                }
            } else {
                this.manager.thumbTask.sendFailure(errorCode);
            }
        } else {
            MediaInfoManager.drainRetryQueue();
            Task task = new Task();
            new File(MediaInfoManager.cacheDir, ".km_mediainfo").mkdirs();
            new CacheFileTask(this.manager, this.manager.inputFile, this.manager.thumbFile, this.manager.seekFile, this.manager.cacheFile, task).executeOnExecutor(MediaInfoManager.mediaInfoExecutor, new Integer[]{0});
            task.onComplete(new CacheLoadEventListener(this)).onFailure(new ThumbnailFailListener(this));
        }
    }
}

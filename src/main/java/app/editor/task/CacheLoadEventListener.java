/*
 * When the cache-file Task signals, reads the manager's thumbnail file on ioExecutor with
 * ThumbnailCacheReadTask and passes the pixels to ThumbnailBitmapListener. The event type is not
 * checked; ThumbnailPipelineHandler registers this listener through onComplete.
 */
package app.editor.task;

import com.dorvinia.module.nextask.task.ResultTask;
import com.dorvinia.module.nextask.task.Task;

import java.io.File;

public final class CacheLoadEventListener implements Task.OnTaskEventListener {
    public final ThumbnailPipelineHandler handler;

    public CacheLoadEventListener(ThumbnailPipelineHandler thumbnailPipelineHandler) {
        this.handler = thumbnailPipelineHandler;
    }

    @Override
    public final void onTaskEvent(Task task, Task.Event event) {
        File[] files = {this.handler.manager.thumbFile};
        ResultTask resultTask = new ResultTask();
        new ThumbnailCacheReadTask(resultTask).executeOnExecutor(MediaInfoManager.ioExecutor, files);
        resultTask.onResultAvailable(new ThumbnailBitmapListener(this));
    }
}

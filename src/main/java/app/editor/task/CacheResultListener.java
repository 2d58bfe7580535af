/*
 * Delivers a cached thumbnail to manager.thumbTask only when it has a bitmap and a positive width
 * and height. Anything else puts the task on retryQueue so it is produced again.
 */
package app.editor.task;

import com.dorvinia.module.nextask.task.ResultTask;
import com.dorvinia.module.nextask.task.Task;

public final class CacheResultListener implements ResultTask.OnResultAvailableListener {
    public final MediaInfoManager manager;

    public CacheResultListener(MediaInfoManager mediaInfoManager) {
        this.manager = mediaInfoManager;
    }

    @Override
    public final void onResultAvailable(ResultTask resultTask, Task.Event event, Object res) {
        BitmapPixels bitmapPixels = (BitmapPixels) res;
        if (bitmapPixels != null && bitmapPixels.bitmap != null && bitmapPixels.width > 0 && bitmapPixels.height > 0) {
            this.manager.thumbTask.sendResult(new ThumbnailResultInfo(bitmapPixels.width, bitmapPixels.height, bitmapPixels.bitmap, bitmapPixels.pixels));
        } else {
            // This is evaluated before the add, so the drain starts only when an editor exists and
            // this task is the queue's only entry; otherwise it waits for a later drain.
            boolean shouldDrain = MediaInfoManager.getEditor() != null && MediaInfoManager.retryQueue.isEmpty();
            MediaInfoManager.retryQueue.add(this.manager.thumbTask);
            if (shouldDrain) {
                MediaInfoManager.drainRetryQueue();
            }
        }
    }
}

/*
 * Completes manager.thumbTask from a thumbnail cache read. Any non-null BitmapPixels becomes a
 * ThumbnailResultInfo with its width, height, bitmap and pixels, and a null becomes a failure with
 * no TaskError. Unlike CacheResultListener, it does not reject a null bitmap or a zero size and
 * never queues a retry.
 */
package app.editor.task;

import com.dorvinia.module.nextask.task.ResultTask;
import com.dorvinia.module.nextask.task.Task;

public final class ThumbnailBitmapListener implements ResultTask.OnResultAvailableListener {
    public final CacheLoadEventListener listener;

    public ThumbnailBitmapListener(CacheLoadEventListener cacheLoadEventListener) {
        this.listener = cacheLoadEventListener;
    }

    @Override
    public final void onResultAvailable(ResultTask resultTask, Task.Event event, Object obj) {
        BitmapPixels bitmapPixels = (BitmapPixels) obj;
        if (bitmapPixels != null) {
            this.listener.handler.manager.thumbTask.sendResult(
                    new ThumbnailResultInfo(bitmapPixels.width, bitmapPixels.height, bitmapPixels.bitmap, bitmapPixels.pixels));
        } else {
            this.listener.handler.manager.thumbTask.sendFailure((Task.TaskError) null);
        }
    }
}

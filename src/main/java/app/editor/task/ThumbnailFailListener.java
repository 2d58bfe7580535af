/*
 * Fails manager.thumbTask with a null TaskError when the cache-file Task fails, so the received
 * error is not passed on.
 */
package app.editor.task;

import com.dorvinia.module.nextask.task.Task;

public final class ThumbnailFailListener implements Task.OnFailListener {
    public final ThumbnailPipelineHandler handler;

    public ThumbnailFailListener(ThumbnailPipelineHandler thumbnailPipelineHandler) {
        this.handler = thumbnailPipelineHandler;
    }

    @Override
    public final void onFail(Task task, Task.Event event, Task.TaskError taskError) {
        this.handler.manager.thumbTask.sendFailure((Task.TaskError) null);
    }
}

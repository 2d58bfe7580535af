/*
 * Completes the owning EditorTask from a file-read result. A MediaInfoResult becomes its result,
 * and a null becomes a failure carrying a null TaskError, so no specific error reaches listeners.
 */
package app.editor.task;

import com.dorvinia.module.nextask.task.ResultTask;
import com.dorvinia.module.nextask.task.Task;

public final class ResultForwardListener implements ResultTask.OnResultAvailableListener {
    public final EditorTask owner;

    public ResultForwardListener(EditorTask editorTask) {
        this.owner = editorTask;
    }

    @Override
    public final void onResultAvailable(ResultTask resultTask, Task.Event event, Object res) {
        MediaInfoResult mediaInfoResult = (MediaInfoResult) res;
        if (mediaInfoResult != null) {
            this.owner.sendResult(mediaInfoResult);
        } else {
            this.owner.sendFailure((Task.TaskError) null);
        }
    }
}

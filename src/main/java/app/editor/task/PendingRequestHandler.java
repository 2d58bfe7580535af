/*
 * Handles the editor's reply to a pending task's request. INVALID_STATE requeues the task on
 * pendingTasks. Any other code, error or not, prepares the editor, reads the owner's data with
 * OwnedFileReadTask on ioExecutor and forwards it through ResultForwardListener.
 */
package app.editor.task;

import com.dorvinia.module.nexeditormodule.nexvideoeditor.TorvaLor;
import com.dorvinia.module.nextask.task.ResultTask;

public final class PendingRequestHandler implements ErrorListener {
    public PendingRequestHandler() {
    }

    @Override
    public final void onEditorAsyncDone(EditorTask editorTask, TorvaLor.ErrorCode errorCode) {
        if (errorCode == TorvaLor.ErrorCode.INVALID_STATE) {
            MediaInfoManager.pendingTasks.add(editorTask);
        } else {
            MediaInfoManager.prepareEditor();
            ResultTask resultTask = new ResultTask();
            new OwnedFileReadTask(editorTask.owner, resultTask).executeOnExecutor(MediaInfoManager.ioExecutor, new MediaInfoManager[]{editorTask.owner});
            resultTask.onResultAvailable(new ResultForwardListener(editorTask));
        }
    }
}

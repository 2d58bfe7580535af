/*
 * Routes the editor's clip-info completion, with its error code, to the ErrorListener callback of
 * the EditorTask registered under taskId. Unknown ids, tasks no longer registered under their own
 * id and tasks without a callback are ignored.
 */
package app.editor.task;

import com.dorvinia.module.nexeditormodule.nexvideoeditor.TorvaLor;

public final class ClipInfoDoneListener implements TorvaLor.OnGetClipInfoDoneListener {
    public ClipInfoDoneListener() {
    }

    @Override
    public final void onGetClipInfoDone(TorvaLor.ErrorCode errorCode, int taskId) {
        EditorTask editorTask = (EditorTask) MediaInfoManager.tasksById.get(taskId);
        if (editorTask != null && MediaInfoManager.tasksById.get(editorTask.getTaskId()) == editorTask) {
            ErrorListener errorListener = editorTask.callback;
            if (errorListener != null) {
                errorListener.onEditorAsyncDone(editorTask, errorCode);
            }
        }
    }
}

package app.editor.task;

import com.dorvinia.module.nexeditormodule.nexvideoeditor.TorvaLor;

/**
 * Receives the task that failed together with the editor's error code.
 */
public interface ErrorListener {
    void onEditorAsyncDone(EditorTask editorTask, TorvaLor.ErrorCode errorCode);
}

/*
 * When the editor is destroyed, fails every task in tasksById with EDITOR_INSTANCE_DESTROYED while
 * iterating the old map. Only afterwards does it install an empty task map, retryQueue and
 * deferredQueue and set activeCount to zero.
 */
package app.editor.task;

import android.util.SparseArray;

import com.dorvinia.module.nexeditormodule.nexvideoeditor.TorvaLor;

import java.util.ArrayDeque;

public final class EditorDestroyedListener implements TorvaLor.OnEditorDestroyedListener {
    public EditorDestroyedListener() {
    }

    @Override
    public final void onEditorDestroyed() {
        for (int i = 0; i < MediaInfoManager.tasksById.size(); i++) {
            ((EditorTask) MediaInfoManager.tasksById.valueAt(i)).sendFailure(TorvaLor.ErrorCode.EDITOR_INSTANCE_DESTROYED);
        }
        MediaInfoManager.tasksById = new SparseArray<EditorTask>();
        MediaInfoManager.retryQueue = new ArrayDeque();
        MediaInfoManager.deferredQueue = new ArrayDeque();
        MediaInfoManager.activeCount = 0;
    }
}

/*
 * Relays audio-feature callbacks from the TorvaLor editor to the EditorTask registered under the
 * callback's id in MediaInfoManager.tasksById. Beat-detection completion goes to the task's
 * ErrorListener callback, and progress goes to setProgress.
 */
package app.editor.task;

import com.dorvinia.module.nexeditormodule.nexvideoeditor.TorvaLor;

public final class AudioFeatureListener implements TorvaLor.OnAudioFeatureListener {
    /**
     * Last progress time forwarded, shared by every task this listener serves. It is reset to -1
     * after each beat detection, so a following report of 0 is still forwarded.
     */
    public int lastProgress;

    public AudioFeatureListener() {
    }

    @Override
    public final void onBeatDetectionDone(TorvaLor.ErrorCode errorCode, int taskId) {
        EditorTask editorTask = (EditorTask) MediaInfoManager.tasksById.get(taskId);
        if (editorTask != null) {
            // Forwards only while the task is still the one registered under its own id.
            if (MediaInfoManager.tasksById.get(editorTask.getTaskId()) == editorTask) {
                ErrorListener errorListener = editorTask.callback;
                if (errorListener != null) {
                    errorListener.onEditorAsyncDone(editorTask, errorCode);
                }
            }
            this.lastProgress = -1;
        }
    }

    @Override
    public final void onProgress(int currentTimeMs, int durationMs, int taskId) {
        EditorTask editorTask = (EditorTask) MediaInfoManager.tasksById.get(taskId);
        if (editorTask != null && this.lastProgress != currentTimeMs) {
            if (MediaInfoManager.tasksById.get(editorTask.getTaskId()) == editorTask && editorTask.settings != null) {
                editorTask.setProgress(currentTimeMs, durationMs);
            }
            this.lastProgress = currentTimeMs;
        }
    }
}

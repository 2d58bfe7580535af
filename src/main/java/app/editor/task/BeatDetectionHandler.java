/*
 * Reacts to the editor finishing beat detection for a task. INVALID_STATE parks the task in
 * beatQueue. NONE starts a BeatResultTask on ioExecutor, and its outcome reaches the task through
 * BeatResultForwarder or BeatDetectFailListener. Any other code fails the task.
 */
package app.editor.task;

import android.util.Log;

import com.dorvinia.module.nexeditormodule.nexvideoeditor.TorvaLor;
import com.dorvinia.module.nextask.task.ResultTask;

public final class BeatDetectionHandler implements ErrorListener {
    public BeatDetectionHandler() {
    }

    @Override
    public final void onEditorAsyncDone(EditorTask editorTask, TorvaLor.ErrorCode errorCode) {
        Log.d("MediaInfo", "getBeatInfoTask onResultAvailable resultCode=" + errorCode);
        if (errorCode == TorvaLor.ErrorCode.INVALID_STATE) {
            MediaInfoManager.beatQueue.add(editorTask);
            // This path returns before the drainBeatQueue call that every other path reaches.
            return;
        }
        if (errorCode == TorvaLor.ErrorCode.NONE) {
            int taskId = editorTask.getTaskId();
            ResultTask beatResultTask = new ResultTask();
            if (MediaInfoManager.getEditor() == null) {
                editorTask.sendFailure(TorvaLor.ErrorCode.INVALID_STATE);
            } else {
                new BeatResultTask(taskId, beatResultTask).executeOnExecutor(MediaInfoManager.ioExecutor, new Void[0]);
                beatResultTask.onResultAvailable(new BeatResultForwarder(editorTask)).onFailure(new BeatDetectFailListener(editorTask));
            }
        } else {
            editorTask.sendFailure(errorCode);
        }
        MediaInfoManager.drainBeatQueue();
    }
}

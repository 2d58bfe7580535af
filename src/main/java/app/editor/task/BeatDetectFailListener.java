/*
 * Logs a failed beat-result fetch and fails the EditorTask with the TaskError it received;
 * BeatDetectionHandler attaches it to the fetch's ResultTask.
 */
package app.editor.task;

import android.util.Log;

import com.dorvinia.module.nextask.task.Task;

public final class BeatDetectFailListener implements Task.OnFailListener {
    public final EditorTask editorTask;

    public BeatDetectFailListener(EditorTask editorTask) {
        this.editorTask = editorTask;
    }

    @Override
    public final void onFail(Task task, Task.Event event, Task.TaskError taskError) {
        Log.e("MediaInfo", "failed to detect audio beat. (Failure event)");
        this.editorTask.sendFailure(taskError);
    }
}

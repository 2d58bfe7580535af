/*
 * Sends the NexAudioFeatureResultInfo that a BeatResultTask publishes to the EditorTask as its
 * result; a null result is passed on unchanged.
 */
package app.editor.task;

import com.dorvinia.module.nexeditormodule.nexvideoeditor.NexAudioFeatureResultInfo;
import com.dorvinia.module.nextask.task.ResultTask;
import com.dorvinia.module.nextask.task.Task;

public final class BeatResultForwarder implements ResultTask.OnResultAvailableListener {

    public final EditorTask editorTask;

    public BeatResultForwarder(EditorTask editorTask) {
        this.editorTask = editorTask;
    }

    @Override
    public final void onResultAvailable(ResultTask resultTask, Task.Event event, Object obj) {
        this.editorTask.sendResult(
                (NexAudioFeatureResultInfo) obj);

    }
}

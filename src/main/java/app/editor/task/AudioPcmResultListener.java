/*
 * Handles the outcome of a PCM lookup for manager.editorTask. A non-null MediaInfoResult goes
 * straight to that task; otherwise the editor is asked to build the audio PCM for the manager's
 * clip and stream.
 */
package app.editor.task;

import com.dorvinia.module.nexeditormodule.nexvideoeditor.TorvaLor;
import com.dorvinia.module.nextask.task.ResultTask;
import com.dorvinia.module.nextask.task.Task;

public final class AudioPcmResultListener implements ResultTask.OnResultAvailableListener {
    public final MediaInfoManager manager;

    public AudioPcmResultListener(MediaInfoManager mediaInfoManager) {
        this.manager = mediaInfoManager;
    }

    @Override
    public final void onResultAvailable(ResultTask resultTask, Task.Event event, Object res) {
        MediaInfoResult mediaInfoResult = (MediaInfoResult) res;
        if (mediaInfoResult != null) {
            this.manager.editorTask.sendResult(mediaInfoResult);
            return;
        }
        TorvaLor editor = MediaInfoManager.getEditor();
        // Queues the task instead when there is no editor or other tasks are already waiting, so
        // this request cannot overtake earlier pendingTasks entries.
        boolean mustQueue = editor == null || !MediaInfoManager.pendingTasks.isEmpty();
        if (!mustQueue) {
            editor.makeAudioPCM(this.manager.clipPath, this.manager.audioStream, 1, this.manager.editorTask.getTaskId());
        } else {
            MediaInfoManager.pendingTasks.add(this.manager.editorTask);
        }
    }
}

/*
 * On any task event, asks TranscodingManager to start the next pending transcode if the editor is
 * idle.
 */
package transcoding;

import com.dorvinia.module.nextask.task.Task;

public final class NextTranscodeListener implements Task.OnTaskEventListener {
    @Override // com.dorvinia.module.nextask.task.Task.OnTaskEventListener
    public final void onTaskEvent(Task task, Task.Event event) {
        TranscodingManager.startNextTask();
    }
}

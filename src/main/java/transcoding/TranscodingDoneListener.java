/*
 * Attached as a task's success handler, it clears the task's transcoding flag through
 * signalTranscodingDone.
 */
package transcoding;

import com.dorvinia.module.nextask.task.Task;

public final class TranscodingDoneListener implements Task.OnTaskEventListener {
    @Override // com.dorvinia.module.nextask.task.Task.OnTaskEventListener
    public final void onTaskEvent(Task task, Task.Event event) {
        ((TranscodingTask) task).signalTranscodingDone();
    }
}

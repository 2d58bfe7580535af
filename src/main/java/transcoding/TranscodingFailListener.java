/*
 * Attached as a task's failure handler, it ignores the error and only clears the task's
 * transcoding flag.
 */
package transcoding;

import com.dorvinia.module.nextask.task.Task;

public final class TranscodingFailListener implements Task.OnFailListener {
    @Override // com.dorvinia.module.nextask.task.Task.OnFailListener
    public final void onFail(Task task, Task.Event event, Task.TaskError taskError) {
        ((TranscodingTask) task).signalTranscodingDone();
    }
}

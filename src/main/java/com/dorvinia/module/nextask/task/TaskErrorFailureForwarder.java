/*
 * On any event, reads the error from the source task and sends it as a failure to the target task,
 * carrying one task's failure over to another.
 */
package com.dorvinia.module.nextask.task;

public final class TaskErrorFailureForwarder implements Task.OnTaskEventListener {
    public final Task targetTask;
    public final Task task;

    public TaskErrorFailureForwarder(Task task, Task targetTask) {
        this.task = task;
        this.targetTask = targetTask;
    }

    @Override
    public final void onTaskEvent(Task task, Task.Event event) {
        this.targetTask.sendFailure(this.task.getTaskError());
    }
}

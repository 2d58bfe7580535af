/*
 * Relays a failure from any task to the stored task by calling sendFailure with the same error,
 * ignoring the failing task and event.
 */
package com.dorvinia.module.nextask.task;

public final class FailureForwarder implements Task.OnFailListener {
    public final Task task;

    public FailureForwarder(Task task) {
        this.task = task;
    }

    @Override
    public final void onFail(Task task, Task.Event event, Task.TaskError taskError) {
        this.task.sendFailure(taskError);
    }
}

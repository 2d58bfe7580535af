/*
 * Turns a task event into a fail callback, passing the reporting task and event with the error
 * read from the stored task at that moment.
 */
package com.dorvinia.module.nextask.task;

public final class TaskErrorFailListener implements Task.OnTaskEventListener {
    public final Task.OnFailListener failListener;
    public final Task task;

    public TaskErrorFailListener(Task task, Task.OnFailListener onFailListener) {
        this.task = task;
        this.failListener = onFailListener;
    }

    @Override
    public final void onTaskEvent(Task task, Task.Event event) {
        this.failListener.onFail(task, event, this.task.getTaskError());
    }
}

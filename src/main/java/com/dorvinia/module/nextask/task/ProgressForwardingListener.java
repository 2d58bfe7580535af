/*
 * Turns a task event into a progress callback, passing the reporting task and event plus progress
 * and maximum read from the stored task, which may differ from the reporting one.
 */
package com.dorvinia.module.nextask.task;

public final class ProgressForwardingListener implements Task.OnTaskEventListener {
    public final Task.OnProgressListener progressListener;
    public final Task task;

    public ProgressForwardingListener(Task task, Task.OnProgressListener onProgressListener) {
        this.task = task;
        this.progressListener = onProgressListener;
    }

    @Override
    public final void onTaskEvent(Task task, Task.Event event) {
        this.progressListener.onProgress(task, event, this.task.getProgress(), this.task.getMaxProgress());
    }
}

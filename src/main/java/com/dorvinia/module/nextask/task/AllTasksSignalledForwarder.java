/*
 * On any event, hands the stored multiplex task, its tasks field and the event to an
 * OnAllTasksSignalledListener; the task passed to onTaskEvent is not used.
 */
package com.dorvinia.module.nextask.task;

public final class AllTasksSignalledForwarder implements Task.OnTaskEventListener {
    public final Task.MultiplexTask multiplexTask;
    public final Task.MultiplexTask.OnAllTasksSignalledListener listener;

    public AllTasksSignalledForwarder(Task.MultiplexTask multiplexTask, Task.MultiplexTask.OnAllTasksSignalledListener onAllTasksSignalledListener) {
        this.multiplexTask = multiplexTask;
        this.listener = onAllTasksSignalledListener;
    }

    @Override
    public final void onTaskEvent(Task task, Task.Event event) {
        this.listener.onAllTasksSignalled(this.multiplexTask, this.multiplexTask.tasks, event);
    }
}

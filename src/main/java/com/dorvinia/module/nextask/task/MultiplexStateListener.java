/*
 * Records the last event each of a fixed set of tasks has signalled, in an events array kept
 * parallel to the tasks array, and signals one combined event on the multiplex task once no slot
 * is null.
 */
package com.dorvinia.module.nextask.task;

public final class MultiplexStateListener implements Task.OnTaskEventListener {
    public final Task[] tasks;
    public final Task.Event[] events;
    public final Task.MultiplexTask multiplexTask;

    public MultiplexStateListener(Task[] tasks, Task.Event[] events, Task.MultiplexTask multiplexTask) {
        this.tasks = tasks;
        this.events = events;
        this.multiplexTask = multiplexTask;
    }

    @Override
    public final void onTaskEvent(Task task, Task.Event event) {
        // Finds the reporting task by identity; an event from a task not in the array records
        // nothing but still runs the check below.
        int index = 0;
        while (true) {
            if (index >= this.tasks.length) {
                break;
            } else if (this.tasks[index] == task) {
                this.events[index] = event;
                break;
            } else {
                index++;
            }
        }
        // Once every task has signalled: FAIL wins over CANCEL, which wins over COMPLETE.
        Task.Event combined = Task.Event.COMPLETE;
        for (int i = 0; i < this.tasks.length; i++) {
            Task.Event taskEvent = this.events[i];
            // A task that has not yet signalled stops the check, so the multiplex task hears
            // nothing until all have reported; e.g. COMPLETE, CANCEL, COMPLETE combines to CANCEL.
            // The check reruns on each later event as well.
            if (taskEvent == null) {
                return;
            }
            if (taskEvent == Task.Event.FAIL) {
                combined = Task.Event.FAIL;
            } else if (taskEvent == Task.Event.CANCEL && combined == Task.Event.COMPLETE) {
                combined = Task.Event.CANCEL;
            }
        }
        this.multiplexTask.signalEvent(combined);
    }
}

/*
 * Signals COMPLETE on one task once every task in a list has signalled COMPLETE, rechecked on each
 * event received; the first task without COMPLETE ends the check, and an empty list signals at
 * once.
 */
package com.dorvinia.module.nextask.task;

import java.util.ArrayList;

public final class AllTasksCompleteListener implements Task.OnTaskEventListener {
    public final ArrayList tasks;
    public final Task task;

    public AllTasksCompleteListener(ArrayList list, Task task) {
        this.tasks = list;
        this.task = task;
    }

    @Override
    public final void onTaskEvent(Task task, Task.Event event) {
        int size = this.tasks.size();
        for (int i = 0; i < size; i++) {
            if (!((Task) this.tasks.get(i)).didSignalEvent(Task.Event.COMPLETE)) {
                return;
            }
        }
        this.task.signalEvent(Task.Event.COMPLETE);
    }
}

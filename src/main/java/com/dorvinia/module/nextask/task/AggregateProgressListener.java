/*
 * Sums progress across a list of subtasks and pushes the total into one progress task whenever any
 * subtask reports progress. If any subtask has no progress available, the whole update is skipped,
 * so no partial sum is reported.
 */
package com.dorvinia.module.nextask.task;

import java.util.ArrayList;

public final class AggregateProgressListener implements Task.OnProgressListener {
    public final ArrayList tasks;
    public final Task progressTask;

    public AggregateProgressListener(ArrayList list, Task task) {
        this.tasks = list;
        this.progressTask = task;
    }

    @Override
    public final void onProgress(Task task, Task.Event event, int progress, int maxProgress) {
        int totalProgress = 0;
        int totalMaxProgress = 0;
        int size = this.tasks.size();
        for (int i = 0; i < size; i++) {
            Task subTask = (Task) this.tasks.get(i);
            if (!subTask.isProgressAvailable()) {
                return;
            }
            totalProgress += subTask.getProgress();
            totalMaxProgress += subTask.getMaxProgress();
        }
        // Example: subtasks at 3/10 and 5/20 set the progress task to 8/30.
        this.progressTask.setProgress(totalProgress, totalMaxProgress);
    }
}

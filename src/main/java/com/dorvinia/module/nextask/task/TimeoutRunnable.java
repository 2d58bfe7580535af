/*
 * Runs when a task's time limit expires: fails the task with TIMEOUT only if it is still running,
 * then always clears its timeout runnable and handler fields.
 */
package com.dorvinia.module.nextask.task;

public final class TimeoutRunnable implements Runnable {
    public final Task task;

    public TimeoutRunnable(Task task) {
        this.task = task;
    }

    @Override
    public final void run() {
        if (this.task.isRunning()) {
            this.task.sendFailure(Task.TIMEOUT);
        }
        Task task = this.task;
        task.mTimeoutRunnable = null;
        task.mHandler = null;
    }
}

// Stand-in for the editor SDK's task framework class Task (com.dorvinia.module.nextask.task), which is
// not in the tree: an event hub with listeners, progress and failure, written from its callers.
package com.dorvinia.module.nextask.task;

import android.content.Context;
import android.os.Handler;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

public class Task {
    public enum Event { SUCCESS, FAIL, COMPLETE, CANCEL, PROGRESS, RESULT_AVAILABLE }

    public interface TaskError {
        String getMessage();
        String getLocalizedMessage(Context context);
        Exception getException();
    }

    public interface OnTaskEventListener { void onTaskEvent(Task task, Event event); }
    public interface OnFailListener { void onFail(Task task, Event event, TaskError error); }
    public interface OnProgressListener { void onProgress(Task task, Event event, int progress, int maxProgress); }

    public static final TaskError TIMEOUT = new TimeoutTaskError();
    private static int sNextTaskId = 1;

    private final int mTaskId;
    private final EnumSet<Event> mSignalled = EnumSet.noneOf(Event.class);
    private final List<Object[]> mListeners = new ArrayList<>();
    private TaskError mTaskError;
    private int mProgress = -1;
    private int mMaxProgress = -1;
    public Handler mHandler;
    public Runnable mTimeoutRunnable;

    public Task() {
        synchronized (Task.class) {
            mTaskId = sNextTaskId++;
        }
    }

    public int getTaskId() { return mTaskId; }

    public TaskError getTaskError() { return mTaskError; }

    public boolean didSignalEvent(Event event) { return mSignalled.contains(event); }

    public boolean isRunning() {
        return !mSignalled.contains(Event.COMPLETE) && !mSignalled.contains(Event.FAIL) && !mSignalled.contains(Event.CANCEL);
    }

    public boolean isProgressAvailable() { return mMaxProgress > 0; }
    public int getProgress() { return mProgress; }
    public int getMaxProgress() { return mMaxProgress; }

    public void setProgress(int progress, int maxProgress) {
        mProgress = progress;
        mMaxProgress = maxProgress;
        signalEvent(Event.PROGRESS);
    }

    public void sendFailure(TaskError error) {
        mTaskError = error;
        signalEvent(Event.FAIL);
    }

    public void cancel() { signalEvent(Event.CANCEL); }

    /** Fires each event once on the listeners registered for it (PROGRESS may repeat). */
    public void signalEvent(Event... events) {
        for (Event event : events) {
            if (event != Event.PROGRESS) mSignalled.add(event);
            for (Object[] entry : new ArrayList<>(mListeners)) {
                if (((EnumSet<?>) entry[0]).contains(event)) {
                    ((OnTaskEventListener) entry[1]).onTaskEvent(this, event);
                }
            }
        }
    }

    /** A listener added after its event was signalled is called at once (except for PROGRESS). */
    public Task addListener(EnumSet<Event> events, OnTaskEventListener listener) {
        mListeners.add(new Object[]{events, listener});
        for (Event event : events) {
            if (event != Event.PROGRESS && mSignalled.contains(event)) {
                listener.onTaskEvent(this, event);
            }
        }
        return this;
    }

    public Task onComplete(OnTaskEventListener listener) { return addListener(EnumSet.of(Event.COMPLETE), listener); }
    public Task onSuccess(OnTaskEventListener listener) { return addListener(EnumSet.of(Event.SUCCESS), listener); }
    public Task onCancel(OnTaskEventListener listener) { return addListener(EnumSet.of(Event.CANCEL), listener); }
    public Task onFailure(OnFailListener listener) { return addListener(EnumSet.of(Event.FAIL), new TaskErrorFailListener(this, listener)); }
    public Task onProgress(OnProgressListener listener) { return addListener(EnumSet.of(Event.PROGRESS), new ProgressForwardingListener(this, listener)); }

    // A task that waits for several others; the in-tree MultiplexStateListener
    // signals it with their combined event.
    public static class MultiplexTask extends Task {
        public final Task[] tasks;

        public MultiplexTask(Task... tasks) {
            this.tasks = tasks;
        }

        public interface OnAllTasksSignalledListener {
            void onAllTasksSignalled(MultiplexTask task, Task[] tasks, Event event);
        }
    }
}

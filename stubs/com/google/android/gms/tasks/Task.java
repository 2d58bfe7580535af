// Stand-in for Play Services' Task (play-services-tasks, not served): a result that completes once
// and runs the continuations queued on it, each on the executor it was given.
package com.google.android.gms.tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class Task<T> {
    private final List<Runnable> pending = new ArrayList<>();
    private boolean complete;
    private T result;
    private Exception exception;

    public synchronized boolean isComplete() {
        return complete;
    }

    public synchronized boolean isSuccessful() {
        return complete && exception == null;
    }

    public synchronized T getResult() {
        if (exception != null) throw new IllegalStateException(exception);
        return result;
    }

    public synchronized Exception getException() {
        return exception;
    }

    void setResult(T value) {
        finish(value, null);
    }

    void setException(Exception e) {
        finish(null, e);
    }

    private void finish(T value, Exception e) {
        List<Runnable> toRun;
        synchronized (this) {
            if (complete) throw new IllegalStateException("Task is already complete");
            complete = true;
            result = value;
            exception = e;
            toRun = new ArrayList<>(pending);
            pending.clear();
        }
        for (Runnable r : toRun) r.run();
    }

    private void whenComplete(Runnable r) {
        synchronized (this) {
            if (!complete) {
                pending.add(r);
                return;
            }
        }
        r.run();
    }

    /** onSuccessTask: on success runs the continuation on the executor and follows its task. */
    public <R> Task<R> o(Executor executor, SuccessContinuation<? super T, R> continuation) {
        Task<R> next = new Task<>();
        whenComplete(() -> executor.execute(() -> {
            if (exception != null) {
                next.setException(exception);
                return;
            }
            try {
                Task<R> inner = continuation.then(result);
                if (inner == null) {
                    next.setException(new NullPointerException("Continuation returned null"));
                } else {
                    inner.whenComplete(() -> {
                        if (inner.exception != null) next.setException(inner.exception);
                        else next.setResult(inner.result);
                    });
                }
            } catch (Exception e) {
                next.setException(e);
            }
        }));
        return next;
    }
}

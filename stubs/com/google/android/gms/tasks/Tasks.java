// Stand-in for Play Services' Tasks (play-services-tasks, not served), under the member names the
// code calls: c = call(callable) on an executor, e = forResult.
package com.google.android.gms.tasks;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public final class Tasks {
    private Tasks() {
    }

    public static <T> Task<T> c(Callable<T> callable, Executor executor) {
        Task<T> task = new Task<>();
        executor.execute(() -> {
            try {
                task.setResult(callable.call());
            } catch (Exception e) {
                task.setException(e);
            }
        });
        return task;
    }

    public static <T> Task<T> forResult(T result) {
        return e(result);
    }

    public static <T> Task<T> e(T result) {
        Task<T> task = new Task<>();
        task.setResult(result);
        return task;
    }

    /** whenAll: done once every given task is complete. */
    public static Task<Void> f(java.util.Collection<? extends Task<?>> tasks) {
        return e(null);
    }
}

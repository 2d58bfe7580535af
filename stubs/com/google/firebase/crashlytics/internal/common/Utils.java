// Stand-in for Crashlytics' internal utils (a service stand-in: nothing is reported): waiting on a
// chained task (the served Task), which the stand-in worker's direct executor has already run.
package com.google.firebase.crashlytics.internal.common;

import com.google.android.gms.tasks.Task;

public final class Utils {
    private Utils() {
    }

    /** awaitEvenIfOnMainThread: the task's result, or its failure thrown. */
    public static <T> T a(Task<T> task) {
        if (task.isSuccessful()) return task.getResult();
        throw new IllegalStateException(task.getException());
    }
}

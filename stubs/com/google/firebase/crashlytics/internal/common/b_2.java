// Stand-in for Crashlytics' uncaught-exception handler internals (Firebase is not served): its
// worker, which chains tasks one after another on an executor.
package com.google.firebase.crashlytics.internal.common;

import java.util.concurrent.Executor;

public class b_2 {
    public final Core e = new Core();

    public static final class Core {
        public final Worker a = new Worker();
    }

    public static final class Worker {
        public final Executor a = Runnable::run;
        public final Object c = new Object();
        public Chain e = new Chain();
    }

    /** A queued step; the next one runs the given continuation on the executor. */
    public static final class Chain {
        public Chain i(Executor executor, Object continuation) {
            if (continuation instanceof Runnable) executor.execute((Runnable) continuation);
            return new Chain();
        }
    }

    // The crash-time report sending: the reporting coordinator (m) and the task that sends the
    // reports the controller holds (a).
    public final Reporting m = new Reporting();

    public static com.google.android.gms.tasks.Task<Void> a(b_2 controller) {
        return com.google.android.gms.tasks.Tasks.e(null);
    }

    public static final class Reporting {
        public com.google.android.gms.tasks.Task<Void> g(Object worker, String sessionId) {
            return com.google.android.gms.tasks.Tasks.e(null);
        }
    }
}

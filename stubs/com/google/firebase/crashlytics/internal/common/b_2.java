// Stand-in for Crashlytics' uncaught-exception handler internals (a service stand-in): its
// worker, which chains tasks one after another on an executor (e = the served Task at the tail).
package com.google.firebase.crashlytics.internal.common;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.Executor;

public class b_2 {
    public final Core e = new Core();

    public static final class Core {
        public final Worker a = new Worker();
    }

    public static final class Worker {
        public final Executor a = Runnable::run;
        public final Object c = new Object();
        public Task<Object> e = Tasks.forResult(null);
    }

    // The crash-time report sending: the reporting coordinator (m) and the task that sends the
    // reports the controller holds (a).
    public final Reporting m = new Reporting();

    public static Task<Void> a(b_2 controller) {
        return Tasks.forResult(null);
    }

    public static final class Reporting {
        public Task<Void> g(Object worker, String sessionId) {
            return Tasks.forResult(null);
        }
    }
}

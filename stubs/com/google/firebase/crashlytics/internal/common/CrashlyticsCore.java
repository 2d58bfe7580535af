// Stand-in for Crashlytics' CrashlyticsCore (not served): o.a = the common worker, a(Runnable) =
// submit; the stand-in worker runs the task at once. nonFatal(e) = the task that records a
// non-fatal exception; it is kept in memory, nothing is reported anywhere.
package com.google.firebase.crashlytics.internal.common;

import java.util.ArrayList;
import java.util.List;

public class CrashlyticsCore {
    public final Workers o = new Workers();
    public final List<Throwable> nonFatals = new ArrayList<>();

    public Runnable nonFatal(Exception e) {
        return () -> {
            synchronized (nonFatals) {
                nonFatals.add(e);
            }
        };
    }

    public static final class Workers {
        public final Worker a = new Worker();
    }

    public static final class Worker {
        public void a(Runnable task) {
            task.run();
        }
    }
}

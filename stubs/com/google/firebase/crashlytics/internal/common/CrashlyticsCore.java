// Stand-in for Crashlytics' CrashlyticsCore (a service stand-in): o.a = the common worker, a(Runnable) = submit; the
// stand-in worker runs the task at once. g = the controller: e() = its session (opened with the core), n = the
// crash handler whose e is set while a crash is written, m = the report coordinator, which drops each event; nothing
// is reported anywhere.
package com.google.firebase.crashlytics.internal.common;

import com.google.firebase.crashlytics.internal.metadata.EventMetadata;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

public class CrashlyticsCore {
    public final Workers o = new Workers();
    public final Controller g = new Controller();

    public static final class Workers {
        public final Worker a = new Worker();
    }

    public static final class Worker {
        public void a(Runnable task) {
            task.run();
        }
    }

    public static final class Controller {
        private final String sessionId = UUID.randomUUID().toString().replace("-", "");
        public final CrashHandler n = new CrashHandler();
        public final ReportingCoordinator m = new ReportingCoordinator();

        public String e() {
            return sessionId;
        }
    }

    public static final class CrashHandler {
        public final AtomicBoolean e = new AtomicBoolean(false);
    }

    public static final class ReportingCoordinator {
        /** Persists one event (fatal or not) of the given type with its metadata: here nothing is kept. */
        public void f(Throwable t, Thread thread, String type, EventMetadata eventMetadata, boolean fatal) {
        }
    }
}

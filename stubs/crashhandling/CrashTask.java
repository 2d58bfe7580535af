// Stand-in for Crashlytics' crash-report task (a service stand-in): logs the crash it was given.
package crashhandling;

import com.google.firebase.crashlytics.internal.Logger;
import com.google.firebase.crashlytics.internal.common.b_2;
import com.google.firebase.crashlytics.internal.settings.SettingsController;

public final class CrashTask implements Runnable {
    private final long timestamp;
    private final Throwable error;
    private final Thread thread;

    /**
     * Ignores handler and controller and only logs; Crashlytics writes a crash report.
     */
    public CrashTask(b_2 handler, long timestamp, Throwable error, Thread thread, SettingsController controller) {
        this.timestamp = timestamp;
        this.error = error;
        this.thread = thread;
    }

    @Override
    public void run() {
        Logger.a.c("Crash at " + timestamp + " on thread " + thread.getName(), error);
    }
}

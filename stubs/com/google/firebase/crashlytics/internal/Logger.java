// Stand-in for Crashlytics' internal logger (a service stand-in): writes to logcat.
package com.google.firebase.crashlytics.internal;

import android.util.Log;

/**
 * Logs each message to logcat unconditionally, unlike Crashlytics' logger, which first checks that
 * the level is loggable.
 */
public class Logger {
    public static final Logger a = new Logger();

    public void b(String message, Throwable t) {
        Log.d("FirebaseCrashlytics", message, t);
    }

    public void c(String message, Throwable t) {
        Log.e("FirebaseCrashlytics", message, t);
    }

    public void e(String message) {
        Log.d("FirebaseCrashlytics", message);
    }

    public void f(String message, Throwable t) {
        Log.w("FirebaseCrashlytics", message, t);
    }
}

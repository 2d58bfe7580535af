// Stand-in for Crashlytics' internal utils (Firebase is not served): waiting on a chained task,
// which the stand-in worker has already run.
package com.google.firebase.crashlytics.internal.common;

public final class Utils {
    private Utils() {
    }

    public static Object a(b_2.Chain task) {
        return null;
    }
}

// Stand-in for Firebase Crashlytics (a service stand-in): a = its core, which runs reports on its worker.
package com.google.firebase.crashlytics;

import com.google.firebase.crashlytics.internal.common.CrashlyticsCore;

public class FirebaseCrashlytics {
    public final CrashlyticsCore a = new CrashlyticsCore();
}

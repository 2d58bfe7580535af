// Stand-in for Crashlytics' app settings (Firebase is not served); no members are called.
package com.google.firebase.crashlytics.internal.settings;

public class Settings {
}

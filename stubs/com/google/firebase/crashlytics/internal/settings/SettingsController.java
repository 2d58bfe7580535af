// Stand-in for Crashlytics' settings controller (Firebase is not served); only the type is used.
package com.google.firebase.crashlytics.internal.settings;

public class SettingsController {
}

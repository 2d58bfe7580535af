// Stand-in for Crashlytics' settings controller (a service stand-in); only the type is used.
package com.google.firebase.crashlytics.internal.settings;

public class SettingsController {
}

// Stand-in for Crashlytics' app settings (a service stand-in); no members are called.
package com.google.firebase.crashlytics.internal.settings;

public class Settings {
}

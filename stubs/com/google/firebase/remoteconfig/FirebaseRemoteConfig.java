// Stand-in for Firebase Remote Config (firebase-config; a service stand-in), with the fields the code reads
// (a = context, c = executor, f = the defaults cache). Nothing is fetched: each value is answered
// from the defaults the app set; a key without one answers the static defaults ("", 0).
package com.google.firebase.remoteconfig;

import android.content.Context;

import com.google.firebase.remoteconfig.internal.ConfigCacheClient;
import com.google.firebase.remoteconfig.internal.ConfigContainer;

import java.util.concurrent.Executor;

public class FirebaseRemoteConfig {
    public final Context a;
    public final Executor c;
    public final ConfigCacheClient f;

    /** The settings last applied (minimum fetch interval). */
    public FirebaseRemoteConfigSettings settings;

    public FirebaseRemoteConfig(Context context) {
        this.a = context;
        this.c = Runnable::run;
        this.f = new ConfigCacheClient();
    }

    private String value(String key) {
        ConfigContainer defaults = f.getContainer();
        if (defaults == null || !defaults.getConfigs().has(key)) {
            return null;
        }
        return defaults.getConfigs().optString(key);
    }

    public String getString(String key) {
        String v = value(key);
        return v == null ? "" : v;
    }

    public long getLong(String key) {
        String v = value(key);
        if (v == null) return 0L;
        try {
            return Long.parseLong(v.trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }
}

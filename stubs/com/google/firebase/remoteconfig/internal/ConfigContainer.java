// Stand-in for Firebase Remote Config's ConfigContainer (firebase-config; a service stand-in): a set of
// config values as JSON; h = the fetch time of defaults; Builder field a = the values, a() = build.
package com.google.firebase.remoteconfig.internal;

import org.json.JSONObject;

import java.util.Date;

public class ConfigContainer {
    public static final Date h = new Date(0L);

    private final JSONObject configs;

    private ConfigContainer(JSONObject configs) {
        this.configs = configs;
    }

    public JSONObject getConfigs() {
        return configs;
    }

    public static class Builder {
        public JSONObject a = new JSONObject();

        public Builder(int unused) {
        }

        public ConfigContainer a() {
            return new ConfigContainer(a);
        }
    }
}

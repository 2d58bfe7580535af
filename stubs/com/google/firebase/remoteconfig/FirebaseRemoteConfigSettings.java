// Stand-in for Firebase Remote Config's settings (firebase-config; a service stand-in): the minimum fetch
// interval, set on the builder's field a.
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigSettings {
    public final long minimumFetchIntervalInSeconds;

    public FirebaseRemoteConfigSettings(Builder builder) {
        this.minimumFetchIntervalInSeconds = builder.a;
    }

    public static class Builder {
        /** Minimum fetch interval in seconds (Firebase's default is 12 hours). */
        public long a = 43200L;
    }
}

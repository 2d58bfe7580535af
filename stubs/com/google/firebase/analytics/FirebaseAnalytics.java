// Stand-in for Firebase Analytics (a service stand-in): nothing is sent anywhere. Its field a takes the
// calls the code makes (zzh = log an event, zzq = collection on/off) and keeps the logged events.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    public final Recorder a = new Recorder();

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public static final class Recorder {
        public final List<Event> events = new ArrayList<>();
        public boolean collectionEnabled = true;

        public synchronized void zzh(String name, Bundle params) {
            events.add(new Event(name, params));
        }

        public void zzq(boolean enabled) {
            collectionEnabled = enabled;
        }
    }

    public static final class Event {
        public final String name;
        public final Bundle params;

        Event(String name, Bundle params) {
            this.name = name;
            this.params = params;
        }
    }
}

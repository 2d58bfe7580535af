// Stand-in for Crashlytics' EventMetadata (a service stand-in): the session, time in seconds and custom keys of one event.
package com.google.firebase.crashlytics.internal.metadata;

import java.util.Map;

public final class EventMetadata {
    public final String sessionId;
    public final long timestamp;
    public final Map<String, String> additionalCustomKeys;

    public EventMetadata(String sessionId, long timestamp, Map<String, String> additionalCustomKeys) {
        this.sessionId = sessionId;
        this.timestamp = timestamp;
        this.additionalCustomKeys = additionalCustomKeys;
    }
}

// Stand-in for Crashlytics' EventMetadata (a service stand-in): the session, time in seconds and custom keys of one event.
package com.google.firebase.crashlytics.internal.metadata;

import java.util.Map;

public final class EventMetadata {
    /** Built for each non-fatal event; the report coordinator stand-in keeps nothing, so none of it is stored. */
    public EventMetadata(String sessionId, long timestamp, Map<String, String> additionalCustomKeys) {
    }
}

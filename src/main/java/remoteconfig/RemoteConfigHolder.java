package remoteconfig;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/** Holds a {@link FirebaseRemoteConfig} instance. */
public final class RemoteConfigHolder {
    /** Reference to Firebase Remote Config object */
    public FirebaseRemoteConfig remoteConfig;

    /**
     * remoteConfig stays null until a caller assigns it.
     */
    public RemoteConfigHolder() { }
}

// Stand-in for Firebase's FirebaseApp (firebase-common; one of the Firebase service stand-ins): the one default app of the
// process and the components asked of it. As Firebase's init provider does at process start, the
// first call sets it up on the running Application when nobody called f(context) first.
package com.google.firebase;

import android.content.Context;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.remoteconfig.RemoteConfigComponent;

import java.util.HashMap;
import java.util.Map;

public class FirebaseApp {
    private static FirebaseApp instance;

    private final Context context;
    private final Map<Class<?>, Object> components = new HashMap<>();

    private FirebaseApp(Context context) {
        this.context = context;
    }

    /** initializeApp: the default app on this context; an existing one is kept. */
    public static synchronized FirebaseApp f(Context context) {
        if (instance == null) {
            instance = new FirebaseApp(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return instance;
    }

    /** getInstance under its obfuscated name. */
    public static FirebaseApp c() {
        return getInstance();
    }

    public static synchronized FirebaseApp getInstance() {
        if (instance == null) {
            Context app = currentApplication();
            if (app == null) {
                throw new IllegalStateException("Default FirebaseApp is not initialized in this process.");
            }
            instance = new FirebaseApp(app);
        }
        return instance;
    }

    private static Context currentApplication() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    public Context getApplicationContext() {
        return context;
    }

    /** get under its obfuscated name. */
    public <T> T b(Class<T> type) {
        return get(type);
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> T get(Class<T> type) {
        Object component = components.get(type);
        if (component == null) {
            if (type == RemoteConfigComponent.class) {
                component = new RemoteConfigComponent(context);
            } else if (type == FirebaseCrashlytics.class) {
                component = new FirebaseCrashlytics();
            } else {
                return null;
            }
            components.put(type, component);
        }
        return (T) component;
    }
}

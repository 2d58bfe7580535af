// Stand-in for Firebase's FirebaseExecutors (firebase-common; one of the Firebase service stand-ins): a() = directExecutor.
package com.google.firebase.concurrent;

import java.util.concurrent.Executor;

public final class FirebaseExecutors {
    private FirebaseExecutors() {
    }

    public static Executor a() {
        return Runnable::run;
    }
}

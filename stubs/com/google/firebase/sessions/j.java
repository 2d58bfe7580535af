// Stand-in for the Firebase lambda class com.google.firebase.sessions.j (a service stand-in): the success
// continuation chained after a config is stored; every kind ends the chain with an empty result.
package com.google.firebase.sessions;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.internal.ConfigContainer;

public final class j implements SuccessContinuation<ConfigContainer, Void> {
    public final int kind;

    public j(int kind) {
        this.kind = kind;
    }

    @Override
    public Task<Void> then(ConfigContainer result) {
        return Tasks.forResult(null);
    }
}

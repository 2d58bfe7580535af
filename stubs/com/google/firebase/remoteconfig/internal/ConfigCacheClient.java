// Stand-in for Firebase Remote Config's ConfigCacheClient (firebase-config; a service stand-in): keeps one
// ConfigContainer in memory; d = put, answering a task with the stored container.
package com.google.firebase.remoteconfig.internal;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class ConfigCacheClient {
    private ConfigContainer container;

    public synchronized Task<ConfigContainer> d(ConfigContainer configContainer) {
        container = configContainer;
        return Tasks.forResult(configContainer);
    }

    public synchronized ConfigContainer getContainer() {
        return container;
    }
}

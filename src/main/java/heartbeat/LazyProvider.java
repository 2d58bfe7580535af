/*
 * Defers creating an object until get() is called, with kind choosing what is built. Kind 0 builds
 * a HeartBeatStorage from a Context and a String, and kind 1 builds a DataCollectionConfigStorage
 * from a Context and a FirebaseApp. Any other kind runs a component's factory against a
 * ComponentRuntime. The two object fields hold different types per kind and are cast to match.
 */
package heartbeat;

import components.ComponentLookup;

import android.content.Context;

import com.google.firebase.FirebaseApp;
import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRuntime;
import com.google.firebase.events.Publisher;
import com.google.firebase.inject.Provider;
import com.google.firebase.internal.DataCollectionConfigStorage;

public final class LazyProvider implements Provider {
    public final Object appOrComponent;
    public final Object contextOrRuntime;
    public final int kind;

    public LazyProvider(int kind, Object contextOrRuntime, Object appOrComponent) {
        this.kind = kind;
        this.contextOrRuntime = contextOrRuntime;
        this.appOrComponent = appOrComponent;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                return new HeartBeatStorage((Context) this.contextOrRuntime, (String) this.appOrComponent);
            case 1:
                Object lock = FirebaseApp.k;
                Object app = this.appOrComponent;
                return new DataCollectionConfigStorage((Context) this.contextOrRuntime, ((FirebaseApp) app).d(), (Publisher) ((FirebaseApp) app).d.a(Publisher.class));
            default:
                ComponentRuntime componentRuntime = (ComponentRuntime) this.contextOrRuntime;
                // getClass() throws NullPointerException if the runtime is null, before the
                // factory runs.
                componentRuntime.getClass();
                Component component = (Component) this.appOrComponent;
                return component.f.e(new ComponentLookup(component, componentRuntime));
        }
    }

    /**
     * Shortcut for kind 1, taking its arguments in a different order from the general constructor.
     */
    public LazyProvider(FirebaseApp firebaseApp, Context context) {
        this.kind = 1;
        this.appOrComponent = firebaseApp;
        this.contextOrRuntime = context;
    }
}

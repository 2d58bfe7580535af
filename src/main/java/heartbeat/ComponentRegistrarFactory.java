/*
 * Builds a component for the runtime, choosing what to build by kind. Kind 0 assembles a
 * DefaultHeartBeatController from the lookup's Context, a value taken from the FirebaseApp, every
 * HeartBeatConsumer, a UserAgentPublisher provider and the Executor bound to the qualified key.
 * Other kinds hand the qualifier and the lookup to RemoteConfigRegistrar.
 */
package heartbeat;

import components.ComponentLookup;

import android.content.Context;

import com.google.firebase.FirebaseApp;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.components.Qualified;
import com.google.firebase.heartbeatinfo.DefaultHeartBeatController;
import com.google.firebase.heartbeatinfo.HeartBeatConsumer;
import com.google.firebase.platforminfo.UserAgentPublisher;
import com.google.firebase.remoteconfig.RemoteConfigRegistrar;

import java.util.concurrent.Executor;

public final class ComponentRegistrarFactory implements ComponentFactory {
    /**
     * 0 selects the heartbeat controller, and any other value takes the remote-config branch.
     */
    public final int kind;
    public final Qualified qualified;

    public ComponentRegistrarFactory(Qualified qualified, int kind) {
        this.kind = kind;
        this.qualified = qualified;
    }

    @Override
    public final Object e(ComponentLookup container) {
        switch (this.kind) {
            case 0:
                return new DefaultHeartBeatController((Context) container.get(Context.class), ((FirebaseApp) container.get(FirebaseApp.class)).d(), container.getAll(HeartBeatConsumer.class), container.getProvider(UserAgentPublisher.class), (Executor) container.getQualified(this.qualified));
            default:
                return RemoteConfigRegistrar.a(this.qualified, container);
        }
    }
}

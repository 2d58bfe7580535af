/*
 * Runnable that delivers a fixed rollouts snapshot to one subscriber when run, so the delivery
 * happens on whatever thread or executor runs it.
 */
package remoteconfig.rollouts;

import com.google.firebase.remoteconfig.interop.rollouts.RolloutsStateSubscriber;

import rollouts.RolloutsSnapshot;

public final class RolloutsStateNotifier implements Runnable {

    public final int mode;
    public final RolloutsStateSubscriber subscriber;
    public final RolloutsSnapshot rolloutsState;

    public RolloutsStateNotifier(RolloutsStateSubscriber subscriber, RolloutsSnapshot rolloutsState, int mode) {
        this.mode = mode;
        this.subscriber = subscriber;
        this.rolloutsState = rolloutsState;
    }

    @Override
    public void run() {
        // Every mode value ends in the same single onRolloutsStateChanged call with the stored
        // snapshot.
        switch (mode) {
            case 0:
                subscriber.onRolloutsStateChanged(rolloutsState);
                return;
            default:
                RolloutsSnapshot state = rolloutsState;
                subscriber.onRolloutsStateChanged(state);
        }
    }
}

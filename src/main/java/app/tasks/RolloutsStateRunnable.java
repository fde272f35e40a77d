/*
 * Runnable that passes a stored subscriber and rollouts state to one of two
 * RolloutsStateSubscriptionsHandler helpers when it runs. Both objects are fixed at construction,
 * so the delivery can be queued and run later.
 */
package app.tasks;

import com.google.firebase.remoteconfig.internal.rollouts.RolloutsStateSubscriptionsHandler;
import com.google.firebase.remoteconfig.interop.rollouts.RolloutsState;
import com.google.firebase.remoteconfig.interop.rollouts.RolloutsStateSubscriber;

public final class RolloutsStateRunnable implements Runnable {
    public final int switching_field;
    public final RolloutsState state;
    public final RolloutsStateSubscriber this$subscriber;

    public RolloutsStateRunnable(RolloutsStateSubscriber rolloutsStateSubscriber, RolloutsState rolloutsState, int i) {
        this.switching_field = i;
        this.this$subscriber = rolloutsStateSubscriber;
        this.state = rolloutsState;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Value 0 calls helper b; every other value calls helper c. Both helpers get the same
        // subscriber and state.
        switch (this.switching_field) {
            case 0:
                RolloutsStateSubscriptionsHandler.b(this.this$subscriber, this.state);
                break;
            default:
                RolloutsStateSubscriptionsHandler.c(this.this$subscriber, this.state);
                break;
        }
    }
}

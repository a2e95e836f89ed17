/*
 * A Runnable carrying two untyped values and a kind, where the kind picks one of two
 * activity-recreation steps when the task runs.
 */
package common;

import android.app.Application;

import recreation.RecreationCallbacks;

/** Kind 15 hands the activity token to the callbacks; kind 16 unregisters them. */
public final class PostedTask implements Runnable {
    public final Object first;
    public final Object second;
    public final int kind;

    public PostedTask(Object first, Object second, int kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // Any kind other than 15 takes the unregister branch, and the casts throw
        // ClassCastException when first and second don't fit that branch.
        if (kind == 15) {
            ((RecreationCallbacks) first).token = second;
        } else {
            ((Application) first).unregisterActivityLifecycleCallbacks((RecreationCallbacks) second);
        }
    }
}

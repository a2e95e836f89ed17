/*
 * Holds one Runnable, set at construction and reassignable afterwards.
 */
package activityhelpers;

public final class RunOnceHolder {
    public Runnable pendingAction;

    public RunOnceHolder(Runnable pendingAction) {
        this.pendingAction = pendingAction;
    }
}

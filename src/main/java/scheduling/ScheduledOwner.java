/*
 * Pairs a TaskDispatcher with the work that IndexedCallback's run invokes.
 */
package scheduling;

import dispatch.TaskDispatcher;

public final class ScheduledOwner {
    public final TaskDispatcher executor;
    public final Runnable work;

    public ScheduledOwner(TaskDispatcher executor, Runnable work) {
        this.executor = executor;
        this.work = work;
    }
}

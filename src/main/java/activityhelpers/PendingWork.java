package activityhelpers;

import java.util.ArrayList;

public final class PendingWork {
    public final ArrayList<Runnable> pending = new ArrayList<>();

    /** Runs each pending Runnable once, in order, and leaves none pending. */
    public static void process(PendingWork work) {
        // Copy and clear before running, so work a Runnable adds waits for the next call.
        ArrayList<Runnable> runnables = new ArrayList<>(work.pending);
        work.pending.clear();
        for (Runnable runnable : runnables) {
            runnable.run();
        }
    }
}

/*
 * Receives lifecycle events for every activity but acts only on the instance it was built with,
 * matched by reference. The flags only ever go from false to true, and the stop is made through
 * ActivityRecreator's mMainThread field and stop method.
 */
package recreation;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

/**
 * Watches the activity being recreated: if that instance is paused after being destroyed without
 * having started again, it is stopped once with the token that PostedTask kind 15 hands in.
 */
public final class RecreationCallbacks implements Application.ActivityLifecycleCallbacks {
    public final Activity activity;
    /**
     * Stays null until PostedTask kind 15 sets it, and no stop happens while it is null.
     */
    public Object token;
    /**
     * Any start of the instance after construction blocks the stop, even a start that came before
     * the destroy.
     */
    public boolean started;
    public boolean destroyed;
    public boolean stopped;

    public RecreationCallbacks(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onActivityStarted(Activity started) {
        if (started == activity) {
            this.started = true;
        }
    }

    @Override
    public final void onActivityDestroyed(Activity destroyed) {
        if (destroyed == activity) {
            this.destroyed = true;
        }
    }

    @Override
    public final void onActivityPaused(Activity paused) {
        // For example, destroyed and then paused with a token stops the activity. Destroyed,
        // started, then paused does nothing. A pause before the destroy is ignored, yet a later
        // pause after the destroy still stops it.
        if (paused != activity || !destroyed || started || stopped || token == null) {
            return;
        }
        // Set before the call, so a failing or re-entrant stop is never tried a second time.
        stopped = true;
        try {
            Object thread = ActivityRecreator.threadField.get(paused);
            if (ActivityRecreator.stopMethod != null) {
                ActivityRecreator.stopMethod.invoke(thread, token, false, "recreation");
            } else {
                // If both lookups failed, this throws NullPointerException, which the catch logs
                // like any other failure.
                ActivityRecreator.legacyStopMethod.invoke(thread, token, false);
            }
        } catch (Throwable e) {
            // Failures are logged and not rethrown, so lifecycle dispatch carries on.
            Log.e("ActivityRecreator", "Exception while stopping the recreated activity", e);
        }
    }

    @Override
    public final void onActivityCreated(Activity created, Bundle state) {
    }

    @Override
    public final void onActivityResumed(Activity resumed) {
    }

    @Override
    public final void onActivityStopped(Activity stopped) {
    }

    @Override
    public final void onActivitySaveInstanceState(Activity saved, Bundle state) {
    }
}

/*
 * Maps window tokens to their activities; registering a token that is already present replaces its
 * activity.
 */
package windowlayout;

import android.app.Activity;
import android.os.IBinder;

import java.util.HashMap;

public final class SidecarAdapter {
    public final HashMap<IBinder, Activity> windows = new HashMap<>();

    public final void registerWindow(IBinder token, Activity activity) {
        windows.put(token, activity);
    }
}

/*
 * Robolectric tests of several DispatchTask kinds and of the activity-recreation hooks. The kinds
 * covered are lifecycle dispatch (4), a platform view (10), Flutter font prefetch (99), draining a
 * stream (13), network reports (12) and recreation (15). RecreationCallbacks is also driven
 * directly, with PostedTask.
 */
package app.insets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.os.Looper;

import androidx.lifecycle.E_2;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.v_2;
import common.PostedTask;
import connectivity.NetworkMonitor;
import flutterhost.FontPrefetcher;
import io.flutter.embedding.engine.FlutterJNI;
import io.flutter.plugin.platform.j_2;
import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import recreation.ActivityRecreator;
import recreation.RecreationCallbacks;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class PlatformHooksTest {
    /**
     * Sets f from started and g from resumed on an E_2, and puts in field k a v_2 that records
     * each event it is given. It then runs kind 4 and checks that h_2 is true exactly when resumed
     * is 0, and i exactly when both are 0.
     */
    private static List<Lifecycle.Event> lifecycle(int started, int resumed) {
        List<Lifecycle.Event> events = new ArrayList<>();
        E_2 owner = new E_2() {
            {
                f = started;
                g = resumed;
            }
        };
        ReflectionHelpers.setField(owner, "k", new v_2() {
            @Override
            public void e(Lifecycle.Event event) {
                events.add(event);
            }
        });
        new DispatchTask(owner, 4).run();
        assertEquals(owner.h_2, resumed == 0);
        assertEquals(owner.i, started == 0 && resumed == 0);
        return events;
    }

    @Test
    public void lifecyclePausesAndStopsOnlyAtZeroCounts() {
        // Both counts at zero give ON_PAUSE and then ON_STOP. A resumed count of 1 gives nothing,
        // and started 1 with resumed 0 gives only ON_PAUSE.
        assertEquals(Arrays.asList(Lifecycle.Event.ON_PAUSE, Lifecycle.Event.ON_STOP), lifecycle(0, 0));
        assertEquals(Arrays.asList(), lifecycle(0, 1));
        assertEquals(Arrays.asList(Lifecycle.Event.ON_PAUSE), lifecycle(1, 0));
    }

    @Test
    public void platformViewFontPrefetchAndExternalStream() {
        j_2 view = new j_2();
        // Kind 10 is expected to leave the view's value FALSE.
        new DispatchTask(view, 10).run();
        assertEquals(Boolean.FALSE, view.value);
        FlutterJNI jni = new FlutterJNI();
        // Kind 99 is expected to make exactly one prefetch request on the bridge.
        new DispatchTask(new FontPrefetcher(new FontPrefetcher.Host(jni)), 99).run();
        assertEquals(1, jni.prefetchRequests);
        boolean[] closed = {false};
        ByteArrayInputStream stream = new ByteArrayInputStream(new byte[5000]) {
            @Override
            public void close() {
                closed[0] = true;
            }
        };
        // Kind 13 is expected to read all 5000 bytes, leaving available at 0, and then to close
        // the stream.
        new DispatchTask(stream, 13).run();
        assertEquals(0, stream.available());
        assertTrue(closed[0]);
    }

    @Test
    public void networkReportsActiveTransportsOrNone() {
        ConnectivityManager manager = (ConnectivityManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        List<List<String>> reports = new ArrayList<>();
        // reports::add serves as the NetworkListener, so each run appends one list.
        NetworkMonitor monitor = new NetworkMonitor(reports::add, new NetworkMonitor.Services(manager));
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(), capabilities);
        // Three runs: wifi capabilities report [wifi], cellular capabilities report [mobile], and
        // no active network reports [none].
        new DispatchTask(monitor, 12).run();
        capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR);
        shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(), capabilities);
        new DispatchTask(monitor, 12).run();
        shadowOf(manager).setActiveNetworkInfo(null);
        new DispatchTask(monitor, 12).run();
        assertEquals(Arrays.asList(Arrays.asList("wifi"), Arrays.asList("mobile"), Arrays.asList("none")), reports);
    }

    @Test
    public void recreationReplacesTheActivityUnlessFinishing() {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        Activity first = controller.get();
        // Kind 15 is expected to replace the controller's activity once the main looper has run
        // the posted work.
        new DispatchTask(first, 15).run();
        shadowOf(Looper.getMainLooper()).idle();
        Activity second = controller.get();
        assertNotSame(first, second);
        second.finish();
        // A finishing activity is expected to stay in place.
        new DispatchTask(second, 15).run();
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(second, controller.get());
    }

    public static class StopCounting extends Activity {
        int stops;

        @Override
        protected void onStop() {
            super.onStop();
            stops++;
        }
    }

    @Test
    public void instancePausedAfterDestroyIsStoppedUnlessStartedAgain() throws Exception {
        StopCounting activity = Robolectric.buildActivity(StopCounting.class).setup().get();
        // Reads the private mToken through ActivityRecreator, so the token handed in is the
        // activity's real one.
        Object token = ActivityRecreator.tokenField.get(activity);
        RecreationCallbacks restarted = new RecreationCallbacks(activity);
        // PostedTask kind 15 sets the token on the callbacks.
        new PostedTask(restarted, token, 15).run();
        restarted.onActivityDestroyed(activity);
        // Started after the destroy, so the pause must not stop the activity.
        restarted.onActivityStarted(activity);
        restarted.onActivityPaused(activity);
        assertEquals(0, activity.stops);
        RecreationCallbacks callbacks = new RecreationCallbacks(activity);
        new PostedTask(callbacks, token, 15).run();
        // Paused before the destroy, so nothing happens, but the callbacks can still stop the
        // activity later.
        callbacks.onActivityPaused(activity);
        assertEquals(0, activity.stops);
        callbacks.onActivityDestroyed(activity);
        // Now destroyed, not restarted and holding a token, so exactly one stop follows.
        callbacks.onActivityPaused(activity);
        assertEquals(1, activity.stops);
    }

    @Test
    public void legacyRecreationHandsTheTokenToCallbacksThenUnregistersThem() throws Exception {
        // With SDK_INT forced to 25, kind 15 is expected to register a RecreationCallbacks just
        // after the existing ones.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 25);
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        Activity activity = controller.get();
        // Reads the application's private callback list, so the new entry can be found by its
        // position.
        List<?> registered = ReflectionHelpers.getField(activity.getApplication(), "mActivityLifecycleCallbacks");
        int before = registered.size();
        new DispatchTask(activity, 15).run();
        RecreationCallbacks callbacks = (RecreationCallbacks) registered.get(before);
        // Idling the main looper runs the posted work. The activity is expected to be replaced,
        // the callbacks to hold the old instance's token, and the callbacks to be registered no
        // more.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotSame(activity, controller.get());
        assertSame(ActivityRecreator.tokenField.get(activity), callbacks.token);
        assertFalse(registered.contains(callbacks));
    }
}

/*
 * Robolectric tests of three messaging tasks run through DispatchTask: auto-init chosen by
 * EntryMarker, saving a PreferenceQueue with kind 7, and a TimeoutTask with kind 8.
 */
package app.insets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessaging;

import java.util.AbstractMap;
import markers.EntryMarker;
import prefs.PreferenceQueue;
import services.AutoInit;
import services.AutoInitKey;
import services.TimeoutTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MessagingTest {
    private static boolean autoInit(boolean enabled) {
        FirebaseMessaging messaging = new FirebaseMessaging();
        AutoInitKey key = new AutoInitKey(new AutoInit(messaging, enabled));
        // The entry's key carries the AutoInit, and the assertion looks only at whether messaging
        // started.
        new DispatchTask(new AbstractMap.SimpleEntry<>(key, "value"), EntryMarker.INSTANCE).run();
        return messaging.started;
    }

    @Test
    public void autoInitStartsMessagingOnlyWhenEnabled() {
        assertTrue(autoInit(true));
        assertFalse(autoInit(false));
    }

    @Test
    public void savedQueueJoinsEachItemWithItsSeparator() {
        SharedPreferences preferences = RuntimeEnvironment.getApplication().getSharedPreferences("queue", 0);
        PreferenceQueue queue = new PreferenceQueue(preferences, "topics", ",");
        new DispatchTask(queue, 7).run();
        // An empty queue is expected to save the empty string rather than leave the key unset.
        assertEquals("", preferences.getString("topics", null));
        queue.items.add("a");
        queue.items.add("b");
        new DispatchTask(queue, 7).run();
        // Each item is followed by the separator, the last item included, so a and b are saved as
        // a,b, and not as a,b.
        assertEquals("a,b,", preferences.getString("topics", null));
    }

    @Test
    public void timeoutLogsTheActionAndCompletes() {
        TimeoutTask task = new TimeoutTask(new Intent("com.example.MESSAGE"));
        new DispatchTask(task, 8).run();
        // The task is expected to complete its future and to log a warning, under the
        // FirebaseMessaging tag, that names the intent action.
        assertTrue(task.completion.isDone());
        ShadowLog.LogItem item = ShadowLog.getLogsForTag("FirebaseMessaging").get(0);
        assertEquals(Log.WARN, item.type);
        assertTrue(item.msg.contains("com.example.MESSAGE"));
    }
}

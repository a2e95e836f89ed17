/*
 * Runnable that carries many unrelated small jobs and picks one by an integer kind. Each kind
 * casts payload to its own type, so the kind and the payload must match, or the cast throws
 * ClassCastException. Some kinds re-enqueue themselves (kind 14) or post follow-up tasks (kind
 * 15). Every kind above 16 falls to the default branch.
 */
package app.insets;

import activityhelpers.PendingWork;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Handler;
import android.os.Trace;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.lifecycle.E_2;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.v_2;

import channels.DeferredAction;

import common.FontInfo;

import emoji.FontRequestLoader;

import io.flutter.plugin.platform.j_2;

import iohelpers.FileMapping;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.nio.MappedByteBuffer;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

import netstate.NetworkStates;

import org.apache.tika.parser.external.ExternalParser;

import services.AutoInit;
import services.AutoInitKey;
import services.EmojiMetadata;
import services.TimeoutTask;

import widgets.RenderTarget;

/** Runs one of several small tasks, selected by {@code kind}, on the given payload. */
public final class DispatchTask implements Runnable {
    public final int kind;
    public final Object payload;

    /**
     * kind selects the branch in run and fixes the type payload must have.
     */
    public DispatchTask(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    /**
     * Joins every item with the separator after each one, trailing one included, and stores the
     * result under key; for example, items "a" and "b" with separator "," give "a,b,". Holding the
     * items lock keeps the list from changing during the loop.
     */
    private final void saveJoined() {
        prefs.PreferenceQueue pending = (prefs.PreferenceQueue) payload;
        synchronized (pending.items) {
            SharedPreferences.Editor editor = pending.preferences.edit();
            StringBuilder builder = new StringBuilder();
            for (String item : pending.items) {
                builder.append(item);
                builder.append(pending.separator);
            }
            editor.putString(pending.key, builder.toString()).apply();
        }
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                {
                    // Kind 0 detaches the controller's overlay from its parent; it does nothing
                    // when the parent is not a ViewGroup.
                    final View overlay = ((InsetsColorController) payload).overlayView;
                    ViewParent parent = overlay.getParent();
                    if (parent instanceof ViewGroup) {
                        ((ViewGroup) parent).removeView(overlay);
                    }
                    return;
                }
            case 1:
                {
                    // Kind 1 reads the AutoInit from the entry's key and calls messaging.l() only
                    // when it is enabled.
                    AutoInit registration = ((AutoInitKey) ((Map.Entry) payload).getKey()).autoInit;
                    if (registration.isEnabled()) {
                        registration.messaging.l();
                    }
                    return;
                }
            case 2:
                {
                    // Kind 2 fetches a font, builds a Typeface and emoji metadata from it, and
                    // reports success or failure to the request's callback; both paths end with
                    // release().
                    FontRequestLoader request = (FontRequestLoader) payload;
                    synchronized (request.lock) {
                        // With no callback there is nobody to report to, so no fetch is done and
                        // release is not called.
                        if (request.callback == null) {
                            return;
                        }
                    }
                    Throwable failure;
                    try {
                        final FontInfo info = request.fetchFont();
                        final int resultCode = info.resultCode;
                        if (resultCode == 2) {
                            synchronized (request.lock) {
                            }
                        }
                        // Any non-zero result code becomes an exception, which the catch blocks
                        // below turn into onFailed.
                        if (resultCode != 0) {
                            throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
                        }
                        EmojiMetadata result;
                        try {
                            try {
                                Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                                final fontfetch.FontFetcher config = request.fontFetcher;
                                final Context context = request.context;
                                config.getClass();
                                final FontInfo[] fontInfos = new FontInfo[]{info};
                                Typeface typeface;
                                Trace.beginSection(typefaces.TypefaceFactory.sectionName("TypefaceCompat.createFromFontInfo"));
                                try {
                                    typeface = graphics.Typefaces.factory.createFromFontInfo(context, fontInfos, 0);
                                } finally {
                                    Trace.endSection();
                                }
                                final MappedByteBuffer buffer = FileMapping.map(request.context, info.uri);
                                // Both the mapped font file and the typeface are needed to build
                                // the metadata; if either is missing the load fails.
                                if (buffer == null || typeface == null) {
                                    throw new RuntimeException("Unable to open file.");
                                }
                                try {
                                    Trace.beginSection("EmojiCompat.MetadataRepo.create");
                                    result = new EmojiMetadata(typeface, metadata.MetadataReader.read(buffer));
                                } finally {
                                    Trace.endSection();
                                }
                            } finally {
                                Trace.endSection();
                            }
                            // The callback is read again under the lock because it may have been
                            // cleared while the font was loading.
                            synchronized (request.lock) {
                                final loading.LoadCallback callback = request.callback;
                                if (callback != null) {
                                    callback.onLoaded(result);
                                }
                            }
                            request.release();
                            return;
                        } catch (Throwable cause) {
                            failure = cause;
                        }
                    } catch (Throwable cause) {
                        failure = cause;
                    }
                    // All failures end up here, whether from fetching, building the typeface,
                    // mapping the file or reading the metadata.
                    synchronized (request.lock) {
                        final loading.LoadCallback callback = request.callback;
                        if (callback != null) {
                            callback.onFailed(failure);
                        }
                    }
                    request.release();
                    return;
                }
            case 3:
                {
                    // Kind 3 hands an IndexedCallback for the owner, with index 13, to the owner's
                    // executor.
                    scheduling.ScheduledOwner owner = (scheduling.ScheduledOwner) payload;
                    dispatch.TaskDispatcher dispatcher = owner.executor;
                    handlers.IndexedCallback runnable = new handlers.IndexedCallback(owner, 13);
                    dispatcher.enqueue(runnable);
                    return;
                }
            case 4:
                {
                    // Kind 4 sends ON_PAUSE when owner.g is zero and marks it in h_2. It then
                    // sends ON_STOP only if f is zero and the pause was marked, so a stop never
                    // comes before a pause.
                    E_2 owner = (E_2) payload;
                    v_2 registry = owner.k;
                    if (owner.g == 0) {
                        owner.h_2 = true;
                        registry.e(Lifecycle.Event.ON_PAUSE);
                    }
                    if (owner.f == 0 && owner.h_2) {
                        registry.e(Lifecycle.Event.ON_STOP);
                        owner.i = true;
                    }
                    return;
                }
            case 5:
                {
                    // Kind 5 runs the pending action at most once and then clears it; if the
                    // action throws, it is not cleared.
                    activityhelpers.RunOnceHolder holder = (activityhelpers.RunOnceHolder) payload;
                    final Runnable action = holder.pendingAction;
                    if (action != null) {
                        action.run();
                        holder.pendingAction = null;
                    }
                    return;
                }
            case 6:
                PendingWork.process((PendingWork) payload);
                return;
            case 7:
                saveJoined();
                return;
            case 8:
                {
                    // Kind 8 runs when a service takes too long on an intent: it logs the intent
                    // action and completes the completion with null so waiters are released.
                    TimeoutTask service = (TimeoutTask) payload;
                    Log.w(
                            "FirebaseMessaging",
                            "Service took too long to process intent: "
                                    + service.intent.getAction()
                                    + " finishing.");
                    service.completion.complete(null);
                    return;
                }
            case 9:
                ((DeferredAction) payload).perform();
                return;
            case 10:
                ((j_2) payload).c(false);
                return;
            case 11:
                ((iohelpers.CallbackHolder) payload).callback.invoke();
                return;
            case 12:
                {
                    // Kind 12 reads the capabilities of the active network and passes the derived
                    // state to the listener.
                    connectivity.NetworkMonitor holder = (connectivity.NetworkMonitor) payload;
                    channels.NetworkListener listener = holder.listener;
                    ConnectivityManager manager = holder.services.connectivityManager;
                    listener.onNetworkChanged(NetworkStates.fromCapabilities(manager.getNetworkCapabilities(manager.getActiveNetwork())));
                    return;
                }
            case 13:
                ExternalParser.a((InputStream) payload);
                return;
            case 14:
                {
                    // Kind 14 runs at most one queued task per execution, and the flag keeps two
                    // runners of the same queue from overlapping.
                    serial.SerialQueue drain = (serial.SerialQueue) payload;
                    Executor executor = drain.executor;
                    ConcurrentLinkedQueue<Runnable> tasks = drain.tasks;
                    AtomicBoolean scheduled = drain.running;
                    // If another runner holds the flag, this one returns at once; that runner's
                    // finally block schedules any remaining work.
                    if (scheduled.compareAndSet(false, true)) {
                        try {
                            Runnable task = tasks.poll();
                            if (task != null) {
                                task.run();
                            }
                        } finally {
                            // Reset in finally so a throwing task does not leave the queue stuck.
                            // If tasks remain, a new run is scheduled; three queued tasks
                            // therefore take three executions.
                            scheduled.set(false);
                            if (!tasks.isEmpty()) {
                                executor.execute(new DispatchTask(drain, 14));
                            }
                        }
                    }
                    return;
                }
            case 15:
                {
                    // Kind 15 recreates the activity unless it is already finishing.
                    Activity activity = (Activity) payload;
                    if (activity.isFinishing()) {
                        return;
                    }
                    Handler handler = recreation.ActivityRecreator.mainHandler;
                    Method method = recreation.ActivityRecreator.relaunchMethod;
                    int sdk = Build.VERSION.SDK_INT;
                    if (sdk >= Build.VERSION_CODES.P) {
                        activity.recreate();
                    } else {
                        // On O and O_MR1 the relaunch goes through the reflected method; other
                        // versions below P call recreate while the callbacks are registered.
                        boolean legacyRecreate = sdk == Build.VERSION_CODES.O || sdk == Build.VERSION_CODES.O_MR1;
                        // Relaunch through reflection when the hooks are available, else plain recreate.
                        relaunch:
                        if ((!legacyRecreate || method != null)
                                && (recreation.ActivityRecreator.stopMethod != null
                                        || recreation.ActivityRecreator.legacyStopMethod != null)) {
                            try {
                                Object activityToken = recreation.ActivityRecreator.tokenField.get(activity);
                                // Without an activity token or thread the reflective path is
                                // abandoned, and the plain recreate below runs.
                                if (activityToken == null) {
                                    break relaunch;
                                }
                                Object activityThread = recreation.ActivityRecreator.threadField.get(activity);
                                if (activityThread == null) {
                                    break relaunch;
                                }
                                Application application = activity.getApplication();
                                // The callbacks are registered and a token-bearing task is posted
                                // before the relaunch starts.
                                recreation.RecreationCallbacks callbacks = new recreation.RecreationCallbacks(activity);
                                application.registerActivityLifecycleCallbacks(callbacks);
                                handler.post(new common.PostedTask(callbacks, activityToken, 15));
                                try {
                                    if (legacyRecreate) {
                                        method.invoke(activityThread, activityToken, null, null, 0, Boolean.FALSE, null, null, Boolean.FALSE, Boolean.FALSE);
                                    } else {
                                        activity.recreate();
                                    }
                                } catch (Throwable cause) {
                                    // The kind 16 follow-up is posted on both success and failure;
                                    // the rethrown error is caught by the outer catch, which falls
                                    // through to plain recreate.
                                    handler.post(new common.PostedTask(application, callbacks, 16));
                                    throw cause;
                                }
                                handler.post(new common.PostedTask(application, callbacks, 16));
                                return;
                            } catch (Throwable cause) {
                            }
                        }
                        activity.recreate();
                    }
                    return;
                }
            case 16:
                {
                    RenderTarget render = (RenderTarget) payload;
                    render.getClass();
                    return;
                }
            default:
                ((flutterhost.FontPrefetcher) payload).host.flutterJni.prefetchDefaultFontManager();
                return;
        }
    }

    /**
     * The marker argument only selects this overload, which fixes kind at 1 for the Map.Entry
     * case.
     */
    public DispatchTask(Map.Entry payload, markers.EntryMarker unused) {
        this.kind = 1;
        this.payload = payload;
    }
}

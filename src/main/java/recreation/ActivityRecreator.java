/*
 * Reflective lookups run once, in field order, at class initialisation. Each one catches any
 * Throwable, so a missing member leaves a null field instead of failing the class load. Callers
 * must therefore null-check: RecreationCallbacks checks stopMethod and otherwise falls back to
 * legacyStopMethod.
 */
package recreation;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

/** The platform hooks for relaunching an activity, each found once and null where missing. */
public final class ActivityRecreator {
    /**
     * Handler bound to the main looper, created with the class.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * This field must stay above the method fields, because static initialisers run in text order.
     * If method ran first, activityThread would be null, getDeclaredMethod would throw
     * NullPointerException, and every method field would end up null.
     */
    private static final Class<?> activityThread = find("android.app.ActivityThread");
    /**
     * Both fields are private Activity fields made accessible here; RecreationCallbacks reads
     * mMainThread, and the tests read mToken.
     */
    public static final Field tokenField = field("mToken");
    public static final Field threadField = field("mMainThread");
    /**
     * Each field is non-null only when the running platform declares that exact signature; this
     * one takes a String reason as its third argument.
     */
    public static final Method stopMethod = method("performStopActivity", IBinder.class, boolean.class, String.class);
    public static final Method legacyStopMethod = method("performStopActivity", IBinder.class, boolean.class);
    /**
     * Looked up only on O and O_MR1; on every other version the field is null and no lookup
     * happens.
     */
    public static final Method relaunchMethod =
            Build.VERSION.SDK_INT == Build.VERSION_CODES.O || Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1
            ? method("requestRelaunchActivity", IBinder.class, List.class, List.class, int.class, boolean.class,
                    Configuration.class, Configuration.class, boolean.class, boolean.class)
            : null;

    private static Class<?> find(String name) {
        try {
            return Class.forName(name);
        } catch (Throwable e) {
            return null;
        }
    }

    private static Field field(String name) {
        try {
            Field field = Activity.class.getDeclaredField(name);
            field.setAccessible(true);
            return field;
        } catch (Throwable e) {
            return null;
        }
    }

    private static Method method(String name, Class<?>... parameters) {
        try {
            Method method = activityThread.getDeclaredMethod(name, parameters);
            method.setAccessible(true);
            return method;
        } catch (Throwable e) {
            return null;
        }
    }
}

/*
 * Attach-state listener with two behaviours, picked by the constructor used and stored in kind;
 * target and extra mean different things for each. For kind 0, the first attach or detach event of
 * the watched view inserts an overlay at index 0 of a ViewGroup, then the listener removes itself.
 * For kind 1, an attach event reads the window token of a weakly held Activity and registers that
 * window with a SidecarAdapter when both exist.
 */
package app.insets;

import android.app.Activity;
import android.os.IBinder;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import java.lang.ref.WeakReference;

import windowlayout.SidecarAdapter;

public final class AttachStateListener implements View.OnAttachStateChangeListener {
    /**
     * 0 means target is a ViewGroup and extra is a ColorOverlayView; 1 means target is a
     * SidecarAdapter and extra is a WeakReference to an Activity.
     */
    public final int kind;
    public final Object target;
    public final Object extra;

    public AttachStateListener(ViewGroup target, ColorOverlayView overlay) {
        this.kind = 0;
        this.target = target;
        this.extra = overlay;
    }

    @Override
    public final void onViewAttachedToWindow(View view) {
        switch (kind) {
            case 0:
                ((ViewGroup) target).addView((ColorOverlayView) extra, 0);
                // Removing the listener here means the overlay is added once, even though the
                // detach callback would add it too.
                view.removeOnAttachStateChangeListener(this);
                return;
            default:
                checks.NullChecks.requireParameter(view, "view");
                view.removeOnAttachStateChangeListener(this);
                // The reference may already be cleared, which leaves activity null and skips
                // registration.
                Activity activity = (Activity) ((WeakReference) extra).get();
                IBinder token = null;
                if (activity != null) {
                    Window window = activity.getWindow();
                    if (window != null) {
                        WindowManager.LayoutParams attributes = window.getAttributes();
                        if (attributes != null) {
                            token = attributes.token;
                        }
                    }
                }
                // Registration needs both the activity and a non-null window token; if either is
                // missing the event is dropped, and since the listener is already removed it will
                // not be retried.
                if (activity != null && token != null) {
                    ((SidecarAdapter) target).registerWindow(token, activity);
                }
                return;
        }
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
        switch (kind) {
            case 0:
                ((ViewGroup) target).addView((ColorOverlayView) extra, 0);
                view.removeOnAttachStateChangeListener(this);
                return;
            default:
                // Kind 1 ignores detach events apart from the parameter check.
                checks.NullChecks.requireParameter(view, "view");
                return;
        }
    }

    /**
     * The activity is held through a WeakReference, so this listener does not keep it from being
     * garbage collected.
     */
    public AttachStateListener(SidecarAdapter compat, Activity activity) {
        this.kind = 1;
        checks.NullChecks.requireParameter(compat, "sidecarCompat");
        this.target = compat;
        this.extra = new WeakReference<>(activity);
    }
}

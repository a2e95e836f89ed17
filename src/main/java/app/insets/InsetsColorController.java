/*
 * Tracks a ViewGroup's background colour and owns a hidden overlay view that receives window
 * insets and inset animation callbacks for it. The overlay reports colour changes back through
 * listeners and backgroundColor. The overlay is placed at index 0 of the group right away. If some
 * child's attach state differs from the group's, the insertion waits for that child's next attach
 * or detach event instead.
 */
package app.insets;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import windowinsets.InsetsAnimationApplyListener;
import windowinsets.InsetsAnimationCallbackWrapper;
import windowinsets.ViewInsetsHelper;

public final class InsetsColorController {
    public final ArrayList<ColorListener> listeners = new ArrayList<>();
    public graphics.InsetValues currentState;
    /**
     * The chained assignment starts both currentState and targetState at ZERO.
     */
    public graphics.InsetValues targetState = currentState = graphics.InsetValues.ZERO;
    public int backgroundColor;
    public final ColorOverlayView overlayView;

    public InsetsColorController(ViewGroup group) {
        Drawable background = group.getBackground();
        // Backgrounds that are not a plain ColorDrawable count as colour 0, the same rule the
        // overlay uses later.
        this.backgroundColor = background instanceof ColorDrawable
                ? ((ColorDrawable) background).getColor()
                : 0;
        this.overlayView = new ColorOverlayView(this, group.getContext(), group);
        // GONE and willNotDraw keep the overlay invisible; it exists only to receive callbacks.
        this.overlayView.setVisibility(View.GONE);
        this.overlayView.setWillNotDraw(true);
        handlers.IndexedCallback insetsListener = new handlers.IndexedCallback(this, 2);
        ViewInsetsHelper.setApplyListener(this.overlayView, insetsListener);
        handlers.OverlayInsetsCallback callback = new handlers.OverlayInsetsCallback(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            this.overlayView.setWindowInsetsAnimationCallback(new InsetsAnimationCallbackWrapper(callback));
        } else {
            InsetsAnimationApplyListener applyListener = new InsetsAnimationApplyListener(this.overlayView, callback);
            // View tag ids for the animation callback and the apply / receive-content listeners.
            this.overlayView.setTag(2131230943, applyListener);
            // The apply listener is always stored under the tag, but it is installed only when
            // neither of the other two tags is set.
            if (this.overlayView.getTag(2131230933) == null
                    && this.overlayView.getTag(2131230934) == null) {
                this.overlayView.setOnApplyWindowInsetsListener(applyListener);
            }
        }

        // Find the last child whose attach state differs from the group's.
        View view = null;
        // Searches from the last child to the first and stops at the first mismatch.
        for (int i = group.getChildCount() - 1; i >= 0; i--) {
            View child = group.getChildAt(i);
            if (child.isAttachedToWindow() != group.isAttachedToWindow()) {
                view = child;
                break;
            }
        }

        // No child is mid-transition, so the overlay is added now at index 0, where it is drawn
        // before the other children.
        if (view == null) {
            group.addView(this.overlayView, 0);
        } else {
            view.addOnAttachStateChangeListener(new AttachStateListener(group, this.overlayView));
        }
    }
}

/*
 * Adapts the platform WindowInsetsAnimation.Callback to OverlayInsetsCallback, forwarding each
 * progress frame and the end of each animation.
 */
package windowinsets;

import android.view.WindowInsets;
import android.view.WindowInsetsAnimation;

import java.util.List;

import handlers.OverlayInsetsCallback;

public final class InsetsAnimationCallbackWrapper extends WindowInsetsAnimation.Callback {
    public final OverlayInsetsCallback callback;

    public InsetsAnimationCallbackWrapper(OverlayInsetsCallback callback) {
        // CONTINUE_ON_SUBTREE keeps dispatching the animation to the view's children after this
        // callback.
        super(DISPATCH_MODE_CONTINUE_ON_SUBTREE);
        this.callback = callback;
    }

    @Override
    public final WindowInsets onProgress(WindowInsets insets, List<WindowInsetsAnimation> animations) {
        callback.onProgress(insets);
        // Insets pass through unchanged, so children see the same values.
        return insets;
    }

    @Override
    public final void onEnd(WindowInsetsAnimation animation) {
        callback.onEnd();
    }
}

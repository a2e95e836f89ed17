package windowinsets;

import android.view.View;
import android.view.WindowInsets;

import handlers.OverlayInsetsCallback;

/** Below SDK 30 no insets animation runs, so each insets change is handed on as progress at once. */
public final class InsetsAnimationApplyListener implements View.OnApplyWindowInsetsListener {
    public final View view;
    public final OverlayInsetsCallback callback;

    public InsetsAnimationApplyListener(View view, OverlayInsetsCallback callback) {
        this.view = view;
        this.callback = callback;
    }

    @Override
    public final WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
        callback.onProgress(insets);
        // Setting a listener replaces the view's own handling, so it is called here to keep the
        // default.
        return view.onApplyWindowInsets(insets);
    }
}

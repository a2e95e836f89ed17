/*
 * Moves the controller's current inset state during an insets animation, while targetState stays
 * as the apply listener last set it.
 */
package handlers;

import android.view.WindowInsets;

import app.insets.InsetsColorController;

public final class OverlayInsetsCallback {
    public final InsetsColorController controller;

    public OverlayInsetsCallback(InsetsColorController controller) {
        this.controller = controller;
    }

    public final void onProgress(WindowInsets insets) {
        // Only currentState changes. After a frame of 1, 2, 3, 4, top is 2 and targetState is
        // untouched.
        controller.currentState = graphics.InsetValues.of(insets.getInsets(WindowInsets.Type.systemBars()));
    }

    public final void onEnd() {
        // Snaps back to the very targetState object, not to a copy of it.
        controller.currentState = controller.targetState;
    }
}

/*
 * One class serves as the window-insets listener of an InsetsColorController and as the Runnable
 * of a ScheduledOwner. Because owner is cast on each call, only the interface that matches the
 * owner's actual type may be used.
 */
package handlers;

import android.view.View;
import android.view.WindowInsets;

import app.insets.InsetsColorController;

/** Index 2: the overlay's insets listener; index 13: runs a scheduled owner's work. */
public final class IndexedCallback implements View.OnApplyWindowInsetsListener, Runnable {
    public final Object owner;
    public final int index;

    public IndexedCallback(Object owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
        InsetsColorController controller = (InsetsColorController) owner;
        // Both states receive the same new object, so at rest currentState == targetState. For
        // example, system-bar insets of 10, 20, 30, 40 give right 30 and bottom 40.
        controller.targetState = controller.currentState =
                graphics.InsetValues.of(insets.getInsets(WindowInsets.Type.systemBars()));
        // The insets are returned unconsumed, so the views below still receive them.
        return insets;
    }

    /**
     * Runs the owner's work directly on the calling thread, without going through its dispatcher.
     */
    @Override
    public final void run() {
        ((scheduling.ScheduledOwner) owner).work.run();
    }
}

/*
 * Robolectric tests of InsetsColorController, which inserts its overlay view as child 0 of a
 * FrameLayout. The tests also cover AttachStateListener in its overlay-insertion and
 * window-registration forms.
 */
package app.insets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Insets;
import android.view.View;
import android.view.WindowInsets;
import android.widget.FrameLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import windowlayout.SidecarAdapter;

@RunWith(RobolectricTestRunner.class)
public class OverlayTest {
    private Activity activity;
    private FrameLayout group;
    private InsetsColorController controller;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        group = new FrameLayout(activity);
        group.addView(new View(activity));
        activity.setContentView(group);
        controller = new InsetsColorController(group);
    }

    @Test
    public void listenersHearOnlyAChangedBackgroundColour() {
        // The overlay is expected at index 0, hidden with GONE and marked will-not-draw.
        assertSame(controller.overlayView, group.getChildAt(0));
        assertEquals(View.GONE, controller.overlayView.getVisibility());
        assertTrue(controller.overlayView.willNotDraw());
        List<Integer> heard = new ArrayList<>();
        controller.listeners.add(heard::add);
        group.setBackgroundColor(0xff102030);
        // Two configuration changes with one colour must reach the listener only once, because
        // only a changed background colour is reported.
        group.dispatchConfigurationChanged(new Configuration());
        group.dispatchConfigurationChanged(new Configuration());
        assertEquals(Collections.singletonList(0xff102030), heard);
    }

    @Test
    public void insetsSetBothStatesAndAnimationMovesTheCurrentOne() {
        // Applying insets sets both states.
        group.dispatchApplyWindowInsets(systemBars(10, 20, 30, 40));
        assertEquals(30, controller.targetState.right);
        assertEquals(40, controller.currentState.bottom);
        // An animation frame of 1, 2, 3, 4 moves only currentState, and the end makes it the same
        // object as targetState.
        controller.overlayView.dispatchWindowInsetsAnimationProgress(systemBars(1, 2, 3, 4), new ArrayList<>());
        assertEquals(2, controller.currentState.top);
        controller.overlayView.dispatchWindowInsetsAnimationEnd(null);
        assertSame(controller.targetState, controller.currentState);
    }

    @Test
    public void removalTakesTheOverlayOutOnce() {
        // Kind 0 is expected to take the overlay out.
        new DispatchTask(controller, 0).run();
        assertNull(controller.overlayView.getParent());
        // A second run must leave one child, the original view, and must not fail.
        new DispatchTask(controller, 0).run();
        assertEquals(1, group.getChildCount());
    }

    @Test
    public void deferredInsertionHappensOnTheFirstAttachChange() {
        // After removal, the listener is expected to put the overlay back at index 0 when another
        // view attaches.
        new DispatchTask(controller, 0).run();
        View late = new View(activity);
        late.addOnAttachStateChangeListener(new AttachStateListener(group, controller.overlayView));
        group.addView(late);
        assertSame(controller.overlayView, group.getChildAt(0));
        group.removeView(late);
    }

    @Test
    public void attachRegistersTheActivityWindowUnlessTheActivityIsGone() {
        SidecarAdapter adapter = new SidecarAdapter();
        View view = new View(activity);
        view.addOnAttachStateChangeListener(new AttachStateListener(adapter, activity));
        group.addView(view);
        // Once the view attaches, the activity is expected to be registered under its window's
        // token.
        assertSame(activity, adapter.windows.get(activity.getWindow().getAttributes().token));

        SidecarAdapter unused = new SidecarAdapter();
        AttachStateListener cleared = new AttachStateListener(unused, activity);
        ((WeakReference) cleared.extra).clear();
        cleared.onViewAttachedToWindow(view);
        assertTrue(unused.windows.isEmpty());
        try {
            // A null adapter is expected to be rejected at construction with a
            // NullPointerException naming sidecarCompat.
            new AttachStateListener((SidecarAdapter) null, activity);
            fail();
        } catch (NullPointerException e) {
            assertTrue(e.getMessage().contains("sidecarCompat"));
        }
    }

    /**
     * Builds insets that carry only system-bar values, the type that IndexedCallback and
     * OverlayInsetsCallback read.
     */
    private static WindowInsets systemBars(int left, int top, int right, int bottom) {
        return new WindowInsets.Builder()
                .setInsets(WindowInsets.Type.systemBars(), Insets.of(left, top, right, bottom))
                .build();
    }
}

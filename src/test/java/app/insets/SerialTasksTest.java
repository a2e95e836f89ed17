/*
 * Tests hand DispatchTask a target object and an integer kind, then check what the target's work
 * did. Executors here are posted::add, so posted work only runs when a test drains the deque. The
 * tests cover five cases: scheduled work goes through the dispatcher's executor, serial draining
 * runs one task per pass, a drain yields when the queue is already running, a run-once action is
 * cleared only after it succeeds, and pending work runs once in order.
 */
package app.insets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import activityhelpers.PendingWork;
import activityhelpers.RunOnceHolder;
import executors.SerialDispatcher;
import iohelpers.CallbackHolder;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import kotlin.Unit;
import scheduling.ScheduledOwner;
import serial.SerialQueue;
import widgets.RenderTarget;

import org.junit.Test;

public class SerialTasksTest {
    /**
     * Records each task's label as it runs, so assertions check both count and order.
     */
    private final List<String> ran = new ArrayList<>();
    private final ArrayDeque<Runnable> posted = new ArrayDeque<>();

    /**
     * Polls until the deque is empty, so runnables posted by a runnable during the loop also run
     * in the same call.
     */
    private void runPosted() {
        while (!posted.isEmpty()) {
            posted.poll().run();
        }
    }

    @Test
    public void scheduledWorkRunsOnTheDispatchersExecutor() {
        new DispatchTask(new ScheduledOwner(new SerialDispatcher(posted::add), () -> ran.add("work")), 3).run();
        assertEquals(0, ran.size());
        runPosted();
        assertEquals(Arrays.asList("work"), ran);
    }

    @Test
    public void drainRunsOneTaskPerPassInOrder() {
        SerialDispatcher dispatcher = new SerialDispatcher(posted::add);
        dispatcher.enqueue(() -> ran.add("a"));
        dispatcher.enqueue(() -> ran.add("b"));
        dispatcher.enqueue(() -> ran.add("c"));
        // After one posted pass only "a" has run, which shows each pass runs one task and the rest
        // arrive through later posted passes.
        posted.poll().run();
        assertEquals(Arrays.asList("a"), ran);
        runPosted();
        assertEquals(Arrays.asList("a", "b", "c"), ran);
    }

    @Test
    public void drainThatLosesTheRaceReturns() {
        SerialQueue queue = new SerialQueue(posted::add);
        queue.tasks.add(() -> ran.add("a"));
        // Marking the queue running stands for another drain already in progress, so kind 14 must
        // leave the task list and the executor untouched.
        queue.running.set(true);
        new DispatchTask(queue, 14).run();
        assertEquals(0, ran.size());
        assertEquals(1, queue.tasks.size());
        assertEquals(0, posted.size());
    }

    @Test
    public void runOnceClearsTheActionUnlessItThrows() {
        RunOnceHolder holder = new RunOnceHolder(() -> ran.add("once"));
        new DispatchTask(holder, 5).run();
        new DispatchTask(holder, 5).run();
        assertEquals(Arrays.asList("once"), ran);
        assertNull(holder.pendingAction);
        Runnable failing = () -> {
            throw new IllegalStateException();
        };
        // A throwing action is expected to stay in place, so a later dispatch can retry it.
        holder.pendingAction = failing;
        try {
            new DispatchTask(holder, 5).run();
            fail();
        } catch (IllegalStateException expected) {
            assertSame(failing, holder.pendingAction);
        }
    }

    @Test
    public void pendingWorkRunsEachOnceInOrder() {
        PendingWork work = new PendingWork();
        work.pending.add(() -> ran.add("1"));
        work.pending.add(() -> ran.add("2"));
        new DispatchTask(work, 6).run();
        new DispatchTask(work, 6).run();
        assertEquals(Arrays.asList("1", "2"), ran);
    }

    @Test
    public void oneLineKindsReachWhatTheyAreHanded() {
        new DispatchTask((channels.DeferredAction) () -> ran.add("perform"), 9).run();
        new DispatchTask(new CallbackHolder(() -> {
            ran.add("invoke");
            return Unit.INSTANCE;
        }), 11).run();
        // The empty RenderTarget adds nothing to ran, so the list ends with only the two earlier
        // labels.
        new DispatchTask(new RenderTarget() {}, 16).run();
        assertEquals(Arrays.asList("perform", "invoke"), ran);
    }
}

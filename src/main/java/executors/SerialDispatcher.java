/*
 * TaskDispatcher built on SerialQueue: each task goes on the shared queue and a drain task is
 * handed to the executor.
 */
package executors;

import java.util.concurrent.Executor;

import app.insets.DispatchTask;
import dispatch.TaskDispatcher;
import serial.SerialQueue;

public final class SerialDispatcher extends SerialQueue implements TaskDispatcher {
    public SerialDispatcher(Executor executor) {
        super(executor);
    }

    @Override
    public final void enqueue(Runnable task) {
        // The task is queued before the drain is scheduled, so the drain can find it.
        tasks.add(task);
        executor.execute(new DispatchTask(this, 14));
    }
}

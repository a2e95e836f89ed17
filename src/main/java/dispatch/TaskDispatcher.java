/*
 * Accepts Runnables to run later; each implementation decides when and where.
 */
package dispatch;

public interface TaskDispatcher {
    void enqueue(Runnable task);
}

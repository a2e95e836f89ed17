package channels;

/** Handed in by the caller. */
public interface DeferredAction {
    /**
     * The work to run later; it takes nothing and returns nothing.
     */
    void perform();
}

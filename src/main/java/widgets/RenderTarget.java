package widgets;

/** What DispatchTask kind 16 is handed; it only checks that one is there. */
public interface RenderTarget {
}

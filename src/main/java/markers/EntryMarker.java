package markers;

/** Tells the auto-init constructor of DispatchTask apart; carries nothing. */
public enum EntryMarker {
    /**
     * The only value; passing it picks that constructor.
     */
    INSTANCE
}

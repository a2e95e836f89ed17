/*
 * Immutable left, top, right, bottom inset record: of copies the four edges from a platform
 * Insets, and ZERO is one shared all-zero instance.
 */
package graphics;

import android.graphics.Insets;

public final class InsetValues {
    public static final InsetValues ZERO = new InsetValues(0, 0, 0, 0);
    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    public InsetValues(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public static InsetValues of(Insets insets) {
        return new InsetValues(insets.left, insets.top, insets.right, insets.bottom);
    }
}

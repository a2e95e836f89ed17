/*
 * Single-method callback that is handed a new colour as an int.
 */
package app.insets;

public interface ColorListener {
    void onColorChanged(int color);
}

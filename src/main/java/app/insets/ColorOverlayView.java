/*
 * View used as a colour watcher for an InsetsColorController. On each configuration change it
 * re-reads the host's background colour, using 0 when the background is not a ColorDrawable. When
 * that colour differs from the owner's stored value, it updates the value and notifies the owner's
 * listeners.
 */
package app.insets;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

public final class ColorOverlayView extends View {
    public final InsetsColorController owner;
    public final ViewGroup host;

    public ColorOverlayView(InsetsColorController owner, Context context, ViewGroup host) {
        super(context);
        this.owner = owner;
        this.host = host;
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        Drawable background = host.getBackground();
        int color = 0;
        if (background instanceof ColorDrawable) {
            color = ((ColorDrawable) background).getColor();
        }
        if (owner.backgroundColor != color) {
            owner.backgroundColor = color;
            // Listeners are called from last to first, and only when the colour actually changed.
            for (int i = owner.listeners.size() - 1; i >= 0; i--) {
                owner.listeners.get(i).onColorChanged(color);
            }
        }
    }
}

package windowinsets;

import android.view.View;

public final class ViewInsetsHelper {
    /** Records the listener under the apply-listener tag, which keeps the SDK < 30 listener off. */
    public static void setApplyListener(View view, View.OnApplyWindowInsetsListener listener) {
        // The tag only records the listener; the next line installs it.
        view.setTag(2131230934, listener);
        view.setOnApplyWindowInsetsListener(listener);
    }
}

/*
 * Holds what one emoji font request needs: the context, the FontFetcher that supplies a FontInfo,
 * and the LoadCallback told of the result.
 */
package emoji;

import android.content.Context;

import common.FontInfo;
import fontfetch.FontFetcher;
import loading.LoadCallback;

public final class FontRequestLoader {
    public final Object lock = new Object();
    public LoadCallback callback;
    public final FontFetcher fontFetcher;
    public final Context context;

    public FontRequestLoader(Context context, FontFetcher fontFetcher, LoadCallback callback) {
        this.context = context;
        this.fontFetcher = fontFetcher;
        this.callback = callback;
    }

    /**
     * Hands the stored context to the fetcher and returns its FontInfo as is, whatever its result
     * code.
     */
    public final FontInfo fetchFont() {
        return fontFetcher.fetchFont(context);
    }

    /** Clears the callback so a later run is skipped. */
    public final void release() {
        // Writing under lock means code that reads callback under the same lock sees either the
        // callback or null.
        synchronized (lock) {
            callback = null;
        }
    }
}

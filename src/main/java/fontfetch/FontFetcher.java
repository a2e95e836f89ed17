package fontfetch;

import android.content.Context;

import common.FontInfo;

/** The font provider, handed in by the library's caller. */
public interface FontFetcher {
    /**
     * Its FontInfo's result code decides whether the load succeeds.
     */
    FontInfo fetchFont(Context context);
}

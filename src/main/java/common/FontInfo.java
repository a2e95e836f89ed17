/*
 * Pairs a fetched font's content Uri with the result code of that fetch.
 */
package common;

import android.net.Uri;

public final class FontInfo {
    public final Uri uri;
    /** 0 when the font was fetched. */
    public final int resultCode;

    public FontInfo(Uri uri, int resultCode) {
        this.uri = uri;
        this.resultCode = resultCode;
    }
}

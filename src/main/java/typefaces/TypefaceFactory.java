package typefaces;

import android.content.Context;
import android.graphics.Typeface;
import android.os.ParcelFileDescriptor;

import common.FontInfo;

public final class TypefaceFactory {
    /** Trace accepts section names of at most 127 characters. */
    public static String sectionName(String name) {
        // Longer names are cut to their first 127 characters; shorter ones pass unchanged.
        return name.length() <= 127 ? name : name.substring(0, 127);
    }

    /** The first font's file in the given style, or null when it can't be opened. */
    public final Typeface createFromFontInfo(Context context, FontInfo[] fonts, int style) {
        // Only fonts[0] is used; an empty array also ends in the catch and returns null.
        try (ParcelFileDescriptor file = context.getContentResolver().openFileDescriptor(fonts[0].uri, "r")) {
            return Typeface.create(new Typeface.Builder(file.getFileDescriptor()).build(), style);
        } catch (Exception e) {
            return null;
        }
    }
}

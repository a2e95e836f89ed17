/*
 * An in-memory deque of string items, together with the SharedPreferences, key and separator used
 * when the items are saved.
 */
package prefs;

import android.content.SharedPreferences;

import java.util.ArrayDeque;

public final class PreferenceQueue {
    public final SharedPreferences preferences;
    public final String key;
    public final ArrayDeque<String> items = new ArrayDeque<>();
    public final String separator;

    public PreferenceQueue(SharedPreferences preferences, String key, String separator) {
        this.preferences = preferences;
        this.key = key;
        this.separator = separator;
    }
}

/*
 * Receives a font load's outcome: the parsed EmojiMetadata, or the Throwable that stopped it.
 */
package loading;

import services.EmojiMetadata;

public interface LoadCallback {
    void onLoaded(EmojiMetadata metadata);

    void onFailed(Throwable cause);
}

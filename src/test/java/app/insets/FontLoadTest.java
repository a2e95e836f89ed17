/*
 * Robolectric tests of the emoji font load that DispatchTask kind 2 runs on a FontRequestLoader.
 * Each test writes a small font file to the cache directory, and a lambda FontFetcher returns that
 * file's Uri with a chosen result code. The tests then check what the shared callback recorded and
 * that the loader's callback is cleared afterwards.
 */
package app.insets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import common.FontInfo;
import emoji.FontRequestLoader;
import loading.LoadCallback;
import services.EmojiMetadata;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FontLoadTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Collects, in order of arrival, each metadata or failure the callback receives, so the tests
     * read results by index.
     */
    private final List<Object> results = new ArrayList<>();
    private final LoadCallback callback = new LoadCallback() {
        @Override
        public void onLoaded(EmojiMetadata metadata) {
            results.add(metadata);
        }

        @Override
        public void onFailed(Throwable cause) {
            results.add(cause);
        }
    };

    /** An OpenType table directory with one table of the given tag holding an `Emji` data map. */
    private Uri font(String tag) throws Exception {
        // The file is 59 bytes: a 12-byte header, one 16-byte table record, a 16-byte meta header,
        // one 12-byte map and 3 data bytes. The record points to offset 28, so the map count 1
        // sits at 40. The map at 44 gives data offset 28 and length 3, so the data is bytes 56 to
        // 58.
        ByteBuffer font = ByteBuffer.allocate(59);
        font.putInt(0x00010000).putShort((short) 1).putShort((short) 16).putShort((short) 0).putShort((short) 0);
        font.put(tag.getBytes("US-ASCII")).putInt(0).putInt(28).putInt(31);
        font.putInt(1).putInt(0).putInt(0).putInt(1).put("Emji".getBytes("US-ASCII")).putInt(28).putInt(3);
        font.put(new byte[] {7, 8, 9});
        File file = new File(context.getCacheDir(), tag + ".otf");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(font.array());
        }
        return Uri.fromFile(file);
    }

    private FontRequestLoader run(Uri uri, int resultCode) {
        FontRequestLoader loader = new FontRequestLoader(context, c -> new FontInfo(uri, resultCode), callback);
        new DispatchTask(loader, 2).run();
        return loader;
    }

    @Test
    public void loadDeliversTypefaceAndEmojiDataOnce() throws Exception {
        FontRequestLoader loader = run(font("meta"), 0);
        assertEquals(1, results.size());
        EmojiMetadata loaded = (EmojiMetadata) results.get(0);
        assertNotNull(loaded.typeface);
        byte[] data = new byte[loaded.metadata.remaining()];
        loaded.metadata.get(data);
        assertEquals("[7, 8, 9]", java.util.Arrays.toString(data));
        // A successful load is expected to clear the callback, so it cannot be called again.
        assertNull(loader.callback);
    }

    @Test
    public void failuresReachOnFailedAndRelease() throws Exception {
        FontRequestLoader notOk = run(font("meta"), 3);
        // A non-zero result code is expected to reach onFailed with the code in the message, and a
        // font whose only table is tagged cmap is expected to fail with IOException. Both cases
        // still clear the callback.
        assertEquals("fetchFonts result is not OK. (3)", ((Throwable) results.get(0)).getMessage());
        assertNull(notOk.callback);
        FontRequestLoader noMeta = run(font("cmap"), 0);
        assertEquals(java.io.IOException.class, results.get(1).getClass());
        assertNull(noMeta.callback);
    }

    @Test
    public void releasedLoaderIsNotFetched() {
        FontRequestLoader loader = new FontRequestLoader(context, c -> {
            throw new AssertionError("fetched");
        }, callback);
        // The loader is released before it runs, so the fetcher, which would throw, must never be
        // called and nothing is recorded.
        loader.release();
        new DispatchTask(loader, 2).run();
        assertEquals(0, results.size());
    }
}

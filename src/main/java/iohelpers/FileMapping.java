/*
 * Maps the whole file behind a content Uri into memory read-only, turning any failure into null.
 */
package iohelpers;

import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;

public final class FileMapping {
    /** The whole file, mapped read-only, or null when it can't be opened. */
    public static MappedByteBuffer map(Context context, Uri uri) {
        // Try-with-resources closes the descriptor and the stream on every path. A mapping stays
        // valid after its channel is closed.
        try (ParcelFileDescriptor file = context.getContentResolver().openFileDescriptor(uri, "r");
                FileInputStream input = new FileInputStream(file.getFileDescriptor())) {
            FileChannel channel = input.getChannel();
            return channel.map(FileChannel.MapMode.READ_ONLY, 0, channel.size());
        } catch (IOException | RuntimeException e) {
            // Runtime failures are also turned into null. For example, map rejects a file over
            // Integer.MAX_VALUE bytes with IllegalArgumentException.
            return null;
        }
    }
}

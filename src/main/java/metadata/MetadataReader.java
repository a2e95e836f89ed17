/*
 * Walks the font's table directory to the record tagged META, then walks that table's data maps to
 * the one tagged EMJI. It throws IOException once either search runs out.
 */
package metadata;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.MappedByteBuffer;

public final class MetadataReader {
    private static final int META = 0x6d657461;
    private static final int EMJI = 0x456d6a69;

    /** The `Emji` data map of the font's OpenType `meta` table. */
    public static ByteBuffer read(MappedByteBuffer font) throws IOException {
        // numTables is an unsigned 16-bit count at offset 4, and the mask keeps counts above 32767
        // positive. Absolute reads leave the position alone and use the buffer's order, big-endian
        // unless changed, which matches OpenType.
        int tables = font.getShort(4) & 0xffff;
        for (int i = 0; i < tables; i++) {
            // Each 16-byte record holds a tag, checksum, offset and length, so record 0 sits at 12
            // and record 1 at 28.
            int record = 12 + 16 * i;
            if (font.getInt(record) == META) {
                int meta = font.getInt(record + 8);
                // The table's map count is at +12, and its 12-byte maps (tag, offset, length)
                // start at +16.
                int maps = font.getInt(meta + 12);
                for (int j = 0; j < maps; j++) {
                    int map = meta + 16 + 12 * j;
                    if (font.getInt(map) == EMJI) {
                        // A map's data offset counts from the table start, not from the file
                        // start.
                        int start = meta + font.getInt(map + 4);
                        // duplicate gives this buffer its own position and limit, so the caller's
                        // buffer is untouched; slice then rebases index 0 at start.
                        ByteBuffer data = font.duplicate();
                        data.position(start);
                        data.limit(start + font.getInt(map + 8));
                        return data.slice().asReadOnlyBuffer();
                    }
                }
            }
        }
        throw new IOException("Cannot read metadata.");
    }
}

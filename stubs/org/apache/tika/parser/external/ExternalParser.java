// Stand-in for the member of Tika's ExternalParser that drains an external process's output;
// tika-core has no such public member.
package org.apache.tika.parser.external;

import java.io.IOException;
import java.io.InputStream;

public class ExternalParser {
    /** Reads the stream to its end, discarding it, and closes it. */
    public static void a(InputStream stream) {
        try (InputStream input = stream) {
            byte[] buffer = new byte[1024];
            while (input.read(buffer) != -1) {
            }
        } catch (IOException ignored) {
        }
    }
}

/*
 * Holds a Host, which holds the FlutterJNI bridge to the engine; neither class does more than keep
 * these references.
 */
package flutterhost;

import io.flutter.embedding.engine.FlutterJNI;

public final class FontPrefetcher {
    public final Host host;

    public FontPrefetcher(Host host) {
        this.host = host;
    }

    /** What holds the engine's bridge. */
    public static final class Host {
        public final FlutterJNI flutterJni;

        public Host(FlutterJNI flutterJni) {
            this.flutterJni = flutterJni;
        }
    }
}

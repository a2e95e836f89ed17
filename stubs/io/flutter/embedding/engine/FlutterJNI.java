// Stand-in for the Flutter engine's native bridge, which needs the engine itself: it records that
// the default font manager was asked to be prefetched.
package io.flutter.embedding.engine;

public class FlutterJNI {
    public int prefetchRequests;

    public void prefetchDefaultFontManager() {
        prefetchRequests++;
    }
}

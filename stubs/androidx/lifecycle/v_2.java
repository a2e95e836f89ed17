// Stand-in for androidx.lifecycle's lifecycle registry under its obfuscated name: it records each
// event it handles as the current one.
package androidx.lifecycle;

public class v_2 {
    public Lifecycle.Event current;

    public void e(Lifecycle.Event event) {
        current = event;
    }
}

// Stand-in for androidx.lifecycle's lifecycle registry under its obfuscated name: it records each
// event it handles as the current one.
package androidx.lifecycle;

public class v_2 {
    public m_2 current;

    public void e(m_2 event) {
        current = event;
    }
}

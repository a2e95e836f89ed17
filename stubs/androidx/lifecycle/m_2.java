// Stand-in for androidx.lifecycle's lifecycle event enum under its obfuscated name.
package androidx.lifecycle;

public enum m_2 {
    ON_PAUSE,
    ON_STOP
}

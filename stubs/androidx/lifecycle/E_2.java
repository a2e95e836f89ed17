// Stand-in for androidx.lifecycle's process lifecycle owner under its obfuscated name, which no
// published jar holds: f and g count started and resumed activities, h_2 and i say whether pause
// and stop were dispatched to the registry k.
package androidx.lifecycle;

public class E_2 {
    public int f;
    public int g;
    public boolean h_2;
    public boolean i;
    public final v_2 k = new v_2();
}

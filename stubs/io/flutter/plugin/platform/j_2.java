// Stand-in for a Flutter platform-view class under its obfuscated name, which no published jar
// holds: it records the value c was given.
package io.flutter.plugin.platform;

public class j_2 {
    public Boolean value;

    public void c(boolean value) {
        this.value = value;
    }
}

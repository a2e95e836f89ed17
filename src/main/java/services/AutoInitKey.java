/*
 * Holds a single AutoInit, which the tests use as a map entry's key.
 */
package services;

public final class AutoInitKey {
    public final AutoInit autoInit;

    public AutoInitKey(AutoInit autoInit) {
        this.autoInit = autoInit;
    }
}

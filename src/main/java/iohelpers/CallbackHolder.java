/*
 * Holds one Kotlin Function0, a callback taking no arguments.
 */
package iohelpers;

import kotlin.jvm.functions.Function0;

public final class CallbackHolder {
    public final Function0<?> callback;

    public CallbackHolder(Function0<?> callback) {
        this.callback = callback;
    }
}

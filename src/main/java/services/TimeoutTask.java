/*
 * Pairs an Intent with a future that starts incomplete, so the intent's handler can signal when it
 * is done.
 */
package services;

import android.content.Intent;

import java.util.concurrent.CompletableFuture;

public final class TimeoutTask {
    public final Intent intent;
    public final CompletableFuture<Void> completion = new CompletableFuture<>();

    public TimeoutTask(Intent intent) {
        this.intent = intent;
    }
}

/*
 * Binds a FirebaseMessaging instance to an auto-init flag fixed at construction; isEnabled only
 * reports that flag.
 */
package services;

import com.google.firebase.messaging.FirebaseMessaging;

public final class AutoInit {
    public final FirebaseMessaging messaging;
    private final boolean enabled;

    public AutoInit(FirebaseMessaging messaging, boolean enabled) {
        this.messaging = messaging;
        this.enabled = enabled;
    }

    public final boolean isEnabled() {
        return enabled;
    }
}

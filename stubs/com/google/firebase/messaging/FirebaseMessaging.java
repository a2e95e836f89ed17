// Stand-in for the Firebase Messaging client, which is not on Maven Central: it only records that
// messaging was started.
package com.google.firebase.messaging;

import handlers.MessagingState;

public class FirebaseMessaging {
    /** The state a new client starts in. */
    public static MessagingState n = MessagingState.STOPPED;
    public MessagingState state = n;

    public void l() {
        state = MessagingState.STARTED;
    }
}

// Stand-in for the Firebase Messaging client, whose published class starts messaging only in
// private members: it only records that messaging was started.
package com.google.firebase.messaging;

public class FirebaseMessaging {
    public boolean started;

    public void l() {
        started = true;
    }
}

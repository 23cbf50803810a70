package com.google.firebase.messaging;

/**
 * Stand-in for Firebase Cloud Messaging: there is no messaging server or network here, so a
 * topic subscription goes nowhere and no message ever arrives.
 */
public class FirebaseMessaging {

    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public void subscribeToTopic(String topic) {
    }
}

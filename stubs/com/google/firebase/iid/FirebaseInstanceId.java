package com.google.firebase.iid;

/**
 * Stand-in for Firebase Instance ID: with no messaging server here no token is ever issued, so
 * getToken returns null, as the real one does before a token is available.
 */
public class FirebaseInstanceId {

    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    /**
     * Never fails here; Firebase's needs an initialized default FirebaseApp.
     */
    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public String getToken() {
        return null;
    }
}

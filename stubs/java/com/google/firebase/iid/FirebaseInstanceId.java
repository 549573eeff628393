// Stand-in for Firebase instance ids, which need Google's servers; only the members the app calls.
package com.google.firebase.iid;

import java.util.UUID;

/**
 * Gives this app instance's push token, made once and kept.
 */
public class FirebaseInstanceId {

    private static FirebaseInstanceId instance;
    private final String token = UUID.randomUUID().toString();

    public static synchronized FirebaseInstanceId getInstance() {
        if (instance == null) {
            instance = new FirebaseInstanceId();
        }
        return instance;
    }

    public String getToken() {
        return token;
    }
}

/*
 * Stand-in for Firebase instance id (push service), written from this app's calls; not the maker's code.
 * Gives this install one random push token.
 */
package com.google.firebase.iid;

import java.util.UUID;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId instance = new FirebaseInstanceId();

    private final String token = UUID.randomUUID().toString();

    public static FirebaseInstanceId getInstance() {
        return instance;
    }

    public String getToken() {
        // Never null here; Firebase's getToken can return null.
        return token;
    }
}

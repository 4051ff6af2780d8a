/*
 * Stand-in for Firebase Cloud Messaging (push service), written from this app's calls; not the maker's code.
 * Takes topic subscriptions; no message is ever delivered.
 */
package com.google.firebase.messaging;

public class FirebaseMessaging {
    private static final FirebaseMessaging instance = new FirebaseMessaging();

    public static FirebaseMessaging getInstance() {
        return instance;
    }

    /**
     * Ignored here; Firebase subscribes this install to the topic.
     */
    public void subscribeToTopic(String topic) {
    }
}

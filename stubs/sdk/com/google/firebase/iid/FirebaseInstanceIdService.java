/*
 * Stand-in for Firebase instance id (push service), written from this app's calls; not the maker's code.
 * Base of the app's push token service (the token never changes here).
 */
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseInstanceIdService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

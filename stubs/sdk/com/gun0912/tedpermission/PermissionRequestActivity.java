/*
 * Replacement for TedPermission 2.x (runtime permission requests), written from this app's calls; not the
 * maker's code. A screen without a view of its own that asks the platform for the missing permissions and
 * reports the outcome; a denial shows the caller's denied message first, when it gave one.
 */
package com.gun0912.tedpermission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;

import java.util.ArrayList;

public class PermissionRequestActivity extends Activity {

    private static final int REQUEST_CODE = 10;
    private static final String EXTRA_PERMISSIONS = "permissions";
    private static final String EXTRA_DENIED_MESSAGE = "denied_message";

    /**
     * Listeners are not parcelable, so the one waiting for this request is kept here.
     */
    private static PermissionListener pendingListener;

    static void start(Context context, ArrayList<String> permissions, String deniedMessage, PermissionListener listener) {
        pendingListener = listener;
        Intent intent = new Intent(context, PermissionRequestActivity.class);
        intent.putStringArrayListExtra(EXTRA_PERMISSIONS, permissions);
        intent.putExtra(EXTRA_DENIED_MESSAGE, deniedMessage);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            ArrayList<String> permissions = getIntent().getStringArrayListExtra(EXTRA_PERMISSIONS);
            for (String permission : permissions) {
                getSharedPreferences(TedPermission.PREFERENCES, Context.MODE_PRIVATE).edit().putBoolean(permission, true).apply();
            }
            ActivityCompat.requestPermissions(this, permissions.toArray(new String[0]), REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        ArrayList<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        String deniedMessage = getIntent().getStringExtra(EXTRA_DENIED_MESSAGE);
        if (denied.isEmpty() || deniedMessage == null) {
            finishWith(denied);
        } else {
            new AlertDialog.Builder(this)
                    .setMessage(deniedMessage)
                    .setCancelable(false)
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> finishWith(denied))
                    .show();
        }
    }

    private void finishWith(ArrayList<String> denied) {
        PermissionListener listener = pendingListener;
        pendingListener = null;
        finish();
        if (listener == null) {
            return;
        }
        if (denied.isEmpty()) {
            listener.onPermissionGranted();
        } else {
            listener.onPermissionDenied(denied);
        }
    }
}

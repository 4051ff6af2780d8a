/*
 * Replacement for TedPermission 2.x (runtime permission requests), written from this app's calls; not the
 * maker's code. check() asks the platform for each permission; the missing ones are requested through
 * PermissionRequestActivity, and the listener hears granted or denied.
 */
package com.gun0912.tedpermission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;

public class TedPermission {

    static final String PREFERENCES = "ted_permission";

    public static final int REQ_CODE_REQUEST_SETTING = 2000;

    private final Context context;
    private PermissionListener listener;
    private String deniedMessage;
    private String[] permissions = new String[0];

    private TedPermission(Context context) {
        this.context = context;
    }

    public static TedPermission with(Context context) {
        return new TedPermission(context);
    }

    public TedPermission setPermissionListener(PermissionListener listener) {
        this.listener = listener;
        return this;
    }

    public TedPermission setDeniedMessage(String deniedMessage) {
        this.deniedMessage = deniedMessage;
        return this;
    }

    public TedPermission setPermissions(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    /**
     * Tells the listener at once when every permission is held; otherwise asks for the missing ones.
     */
    public void check() {
        // There is no check for a listener or for permissions: with none set this reports granted,
        // where TedPermission throws IllegalArgumentException.
        ArrayList<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            listener.onPermissionGranted();
            return;
        }
        PermissionRequestActivity.start(context, missing, deniedMessage, listener);
    }

    /**
     * False when one of the permissions was asked for before and the user chose not to be asked again.
     */
    public static boolean canRequestPermission(Activity activity, String... permissions) {
        for (String permission : permissions) {
            boolean asked = activity.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getBoolean(permission, false);
            if (asked && ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED
                    && !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Opens the app's settings page, where the user can grant what can no longer be asked for.
     */
    public static void startSettingActivityForResult(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + activity.getPackageName()));
        activity.startActivityForResult(intent, REQ_CODE_REQUEST_SETTING);
    }
}

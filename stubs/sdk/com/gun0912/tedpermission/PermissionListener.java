/*
 * Replacement for TedPermission 2.x (runtime permission requests), written from this app's calls; not the
 * maker's code. What the caller is told once the permissions are settled.
 */
package com.gun0912.tedpermission;

import java.util.ArrayList;

public interface PermissionListener {

    void onPermissionGranted();

    void onPermissionDenied(ArrayList<String> deniedPermissions);
}

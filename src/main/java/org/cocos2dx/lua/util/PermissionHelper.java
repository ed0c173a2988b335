/*
 * Wraps an Activity to check whether every permission in a list is granted and to ask the system
 * for them under a caller-chosen request code.
 */
package org.cocos2dx.lua.util;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;

public class PermissionHelper {
    Activity activity ;
    public PermissionHelper(Activity activity){
        this.activity = activity ;
    }

    //false 没有权限，true 已经授权
    public boolean checkPermissionAllGranted(String[] permissions) {
        // Returns false at the first permission not granted, and an empty array returns true.
        for (String permission : permissions) {
            if (ActivityCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
    public void requestPermissionAllGranted(String[] permissions,int requestCode){
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}

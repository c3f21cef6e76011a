/*
 * Static helpers for Android runtime permissions. The two check methods report whether the context
 * already holds camera or external storage access. The third asks the user for any given set
 * through the activity; the answer arrives later in that activity's permission callback, matched
 * by the request code.
 */
package com.jd.common.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

public class PermissionUtil {

    public static boolean hasCameraPermission(Context context)
    {

        int permissionStatus = ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA);

        return permissionStatus == PackageManager.PERMISSION_GRANTED;
    }


    public static boolean hasExternalStoragePermission(Context context)
    {

        int permissionStatus1 = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        int permissionStatus2 = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE);

        // Both write and read must be granted; if either is missing, the result is false.
        return permissionStatus1 == PackageManager.PERMISSION_GRANTED && permissionStatus2 == PackageManager.PERMISSION_GRANTED;
    }


    public static void reqPermissions(Activity activity, String[] permissions, int requestCode)
    {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}

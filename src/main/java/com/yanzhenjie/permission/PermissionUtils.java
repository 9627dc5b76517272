/*
 * Both overloads pass the platform's rationale check straight through.
 * AndPermission.hasAlwaysDeniedPermission treats a false answer as a permission that the system
 * will no longer ask for.
 */
package com.yanzhenjie.permission;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;

/**
 * Whether the system would still show its request for a permission (false once the user chose
 * "don't ask again", or before the first request).
 */
class PermissionUtils {
    static boolean shouldShowRationale(@NonNull Activity activity, @NonNull String permission) {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }

    static boolean shouldShowRationale(@NonNull android.support.v4.app.Fragment fragment, @NonNull String permission) {
        return fragment.shouldShowRequestPermissionRationale(permission);
    }
}

/*
 * Static entry point of the permission helper. with(...) wraps a host in a DefaultRequest, whose
 * start() asks the system for the permissions. The answer comes back through
 * onRequestPermissionsResult, which sorts each permission into granted or denied and calls the
 * listener once. hasPermission reads grants directly, and hasAlwaysDeniedPermission uses
 * PermissionUtils' rationale check to find permissions the system will no longer ask for.
 * defaultSettingDialog builds a SettingDialog whose button opens the app's settings page through a
 * SettingExecutor, so the host later sees that request code in its onActivityResult.
 */
package com.yanzhenjie.permission;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class AndPermission {

    /**
     * Creates a {@link Request} for the activity.
     */
    @NonNull
    public static Request with(@NonNull Activity activity) {
        return new DefaultRequest(activity);
    }

    /**
     * Creates a {@link Request} for the fragment.
     */
    @NonNull
    public static Request with(@NonNull Fragment fragment) {
        // The request keeps only the fragment's activity, read here, so the fragment must already
        // be attached. The answer is caught by DefaultRequest's own fragment, not by this one.
        return new DefaultRequest(fragment);
    }

    /**
     * Creates a {@link Request} for the V4 fragment.
     */
    @NonNull
    public static Request with(@NonNull android.support.v4.app.Fragment fragment) {
        return new DefaultRequest(fragment);
    }

    /**
     * Creates a {@link SettingDialog} for the activity, backed by a {@link SettingExecutor} with the given request code.
     */
    @NonNull
    public static SettingDialog defaultSettingDialog(@NonNull Activity activity, int requestCode) {
        // The executor keeps the activity, so the settings page's result returns to that
        // activity's onActivityResult under requestCode.
        return new SettingDialog(activity, new SettingExecutor(activity, requestCode));
    }

    /**
     * Creates a {@link SettingDialog} for the fragment's activity, backed by a {@link SettingExecutor} with the given request code.
     */
    @NonNull
    public static SettingDialog defaultSettingDialog(@NonNull android.support.v4.app.Fragment fragment, int requestCode) {
        // The SettingDialog is built from the fragment's activity, so the fragment must be attached;
        // getActivity() returns null otherwise.
        return new SettingDialog(fragment.getActivity(), new SettingExecutor(fragment, requestCode));
    }

    /**
     * Wrap the response results.
     */
    public static void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, int[] grantResults,
                         @NonNull PermissionListener listener) {
        // Permissions and results are paired by index, so grantResults must be at least as long as
        // permissions.
        List<String> successList = new ArrayList<>();
        List<String> failureList = new ArrayList<>();
        // For example, CAMERA and RECORD_AUDIO with results GRANTED and DENIED give a success list
        // of CAMERA and a failure list of RECORD_AUDIO, so onFailed receives only RECORD_AUDIO.
        for (int index = 0; index < permissions.length; index++) {
            if (grantResults[index] == PackageManager.PERMISSION_GRANTED)
                successList.add(permissions[index]);
            else
                failureList.add(permissions[index]);
        }

        // Any denial reports only the denied permissions and drops the granted ones. An empty
        // request reports success with an empty list.
        if (failureList.isEmpty())
            listener.onSucceed(requestCode, successList);
        else
            listener.onFailed(requestCode, failureList);
    }

    /**
     * Same with {@link #hasAlwaysDeniedPermission(android.support.v4.app.Fragment, List)}, it can use at Activity.
     */
    public static boolean hasAlwaysDeniedPermission(@NonNull Activity activity, @NonNull List<String> permissions) {
        // Returns true at the first permission whose PermissionUtils.shouldShowRationale check fails. An empty list gives false.
        for (String permission : permissions) {
            // This is the same test as the Fragment overload, but it asks through ActivityCompat
            // on the activity itself.
            if (!PermissionUtils.shouldShowRationale(activity, permission)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Whether all of the permissions are granted; always true below API 23.
     */
    public static boolean hasPermission(@NonNull Context context, @NonNull String... permissions) {
        // Runtime permissions start at API 23, so older versions report everything granted without
        // checking. An empty argument list also yields true.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return true;

        // Each permission is checked on its own. With CAMERA granted and RECORD_AUDIO denied, the
        // loop returns false at the second.
        for (String permission : permissions) {
            boolean has = ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
            // Stops at the first denied permission.
            if (!has) return false;
        }
        return true;
    }

    /**
     * Whether the {@link PermissionUtils} check fails for any of the permissions.
     */
    public static boolean hasAlwaysDeniedPermission(@NonNull android.support.v4.app.Fragment fragment, @NonNull List<String> permissions) {
        for (String permission : permissions) {
            if (!PermissionUtils.shouldShowRationale(fragment, permission)) {
                return true;
            }
        }
        return false;
    }

}

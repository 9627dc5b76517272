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

public class a {

    /**
     * Creates a {@link d} for the activity.
     */
    @NonNull
    public static d a(@NonNull Activity activity) {
        return new c(activity);
    }

    /**
     * Creates a {@link d} for the fragment.
     */
    @NonNull
    public static d a(@NonNull Fragment fragment) {
        return new c(fragment);
    }

    /**
     * Creates a {@link d} for the V4 fragment.
     */
    @NonNull
    public static d a(@NonNull android.support.v4.app.Fragment fragment) {
        return new c(fragment);
    }

    /**
     * Creates an {@link i} for the activity, backed by a {@link j} with the given request code.
     */
    @NonNull
    public static i a(@NonNull Activity activity, int requestCode) {
        return new i(activity, new j(activity, requestCode));
    }

    /**
     * Creates an {@link i} for the fragment's activity, backed by a {@link j} with the given request code.
     */
    @NonNull
    public static i a(@NonNull android.support.v4.app.Fragment fragment, int requestCode) {
        // The i is built from the fragment's activity, so the fragment must be attached;
        // getActivity() returns null otherwise.
        return new i(fragment.getActivity(), new j(fragment, requestCode));
    }

    /**
     * Wrap the response results.
     */
    public static void a(int requestCode, @NonNull String[] permissions, int[] grantResults,
                         @NonNull e listener) {
        // Permissions and results are paired by index, so grantResults must be at least as long as
        // permissions.
        List<String> successList = new ArrayList<>();
        List<String> failureList = new ArrayList<>();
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
     * Same with {@link #a(android.support.v4.app.Fragment, List)}, it can use at Activity.
     */
    public static boolean a(@NonNull Activity activity, @NonNull List<String> permissions) {
        // Returns true at the first permission whose f.a check fails. An empty list gives false.
        for (String permission : permissions) {
            if (!f.a(activity, permission)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Whether all of the permissions are granted; always true below API 23.
     */
    public static boolean a(@NonNull Context context, @NonNull String... permissions) {
        // Runtime permissions start at API 23, so older versions report everything granted without
        // checking. An empty argument list also yields true.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return true;

        for (String permission : permissions) {
            boolean has = ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
            // Stops at the first denied permission.
            if (!has) return false;
        }
        return true;
    }

    /**
     * Whether the {@link f} check fails for any of the permissions.
     */
    public static boolean a(@NonNull android.support.v4.app.Fragment fragment, @NonNull List<String> permissions) {
        for (String permission : permissions) {
            if (!f.a(fragment, permission)) {
                return true;
            }
        }
        return false;
    }

}

/*
 * Requests runtime permissions through AndPermission, but only after an explanation dialog. A set
 * that is already granted goes straight to onResultSuccess. Otherwise showDialog waits for the
 * user, and agreeing runs request, whose callback reports success or failure to the caller's
 * listener. The Fragment and Activity overloads build the same flow and differ only in which host
 * they hand to AndPermission, both for the request and for the later always-denied check.
 */
package com.belroVio.libs.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;

import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Request;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Runtime permissions with an explanation first: when something is missing, a dialog tells why
 * it is needed; "去授权" asks the system, "取消" counts as refused. Permissions refused for good
 * lead to the settings prompt.
 */
public class PermissionUtil {

    /**
     * Receives the outcome, with requestCode passed back unchanged so that one listener can tell
     * several requests apart.
     */
    public interface OnPermissionResultListener {
        void onResultSuccess(int requestCode, List<String> perms);

        void onResultFailed(int requestCode, List<String> perms);
    }

    public static void requestPermissionDialog(final Fragment fragment, String message, final int requestCode,
                                               final OnPermissionResultListener listener, final String... permissions) {
        // When everything is already granted, success is reported at once, on the calling thread,
        // with the full list asked for, and no dialog appears.
        if (AndPermission.hasPermission(fragment.getActivity(), permissions)) {
            listener.onResultSuccess(requestCode, Arrays.asList(permissions));
            return;
        }
        // The dialog is attached to the fragment's activity, while the request itself and the
        // settings prompt use the fragment as their host.
        showDialog(fragment.getActivity(), message, requestCode, listener, permissions, new Runnable() {
            @Override
            public void run() {
                request(AndPermission.with(fragment), requestCode, listener, permissions, new Runnable() {
                    @Override
                    public void run() {
                        AndPermission.defaultSettingDialog(fragment, requestCode).show();
                    }
                }, fragment, null);
            }
        });
    }

    public static void requestPermissionDialog(final Activity activity, String message, final int requestCode,
                                               final OnPermissionResultListener listener, final String... permissions) {
        if (AndPermission.hasPermission(activity, permissions)) {
            listener.onResultSuccess(requestCode, Arrays.asList(permissions));
            return;
        }
        showDialog(activity, message, requestCode, listener, permissions, new Runnable() {
            @Override
            public void run() {
                // Passes null for the fragment, so request checks the always-denied state against
                // this activity.
                request(AndPermission.with(activity), requestCode, listener, permissions, new Runnable() {
                    @Override
                    public void run() {
                        AndPermission.defaultSettingDialog(activity, requestCode).show();
                    }
                }, null, activity);
            }
        });
    }

    private static void showDialog(final Activity activity, String message, final int requestCode,
                                   final OnPermissionResultListener listener, final String[] permissions,
                                   final Runnable onAgree) {
        // The dialog is not cancelable, so back or an outside tap can't close it; the user must
        // pick a button, and either choice ends in a listener call.
        new AlertDialog.Builder(activity)
                .setTitle("权限申请")
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("去授权", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onAgree.run();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Refusing here reports only the permissions still missing, because
                        // missing re-checks each one: asking for camera and storage with storage
                        // already granted reports just camera.
                        listener.onResultFailed(requestCode, missing(activity, permissions));
                    }
                })
                .show();
    }

    private static void request(Request request, int requestCode, final OnPermissionResultListener listener,
                                String[] permissions, final Runnable showSettings,
                                final Fragment fragment, final Activity activity) {
        request.requestCode(requestCode)
                .permission(permissions)
                .callback(new PermissionListener() {
                    @Override
                    public void onSucceed(int code, List<String> grantPermissions) {
                        listener.onResultSuccess(code, grantPermissions);
                    }

                    @Override
                    public void onFailed(int code, List<String> deniedPermissions) {
                        // Exactly one of fragment and activity is non-null, and that one is the
                        // host for the always-denied check.
                        boolean forGood = fragment != null ? AndPermission.hasAlwaysDeniedPermission(fragment, deniedPermissions)
                                : AndPermission.hasAlwaysDeniedPermission(activity, deniedPermissions);
                        // A permission refused for good can't be asked for again, so the settings
                        // prompt opens first and the listener hears the failure right after.
                        if (forGood) {
                            showSettings.run();
                        }
                        listener.onResultFailed(code, deniedPermissions);
                    }
                })
                .start();
    }

    private static List<String> missing(Activity activity, String[] permissions) {
        List<String> list = new ArrayList<>();
        for (String permission : permissions) {
            if (!AndPermission.hasPermission(activity, permission)) {
                list.add(permission);
            }
        }
        return list;
    }
}

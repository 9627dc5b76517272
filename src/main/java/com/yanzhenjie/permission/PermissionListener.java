/*
 * AndPermission.onRequestPermissionsResult calls one of these: onSucceed when nothing was denied,
 * otherwise onFailed with only the denied permissions.
 */
package com.yanzhenjie.permission;

import android.support.annotation.NonNull;

import java.util.List;

/**
 * Hears the answer to a permission request.
 */
public interface PermissionListener {
    void onSucceed(int requestCode, @NonNull List<String> grantPermissions);

    void onFailed(int requestCode, @NonNull List<String> deniedPermissions);
}

/*
 * In DefaultRequest each setter stores its value and returns the same request, so calls chain
 * before start(). Any value that is not set keeps its default: code 0, no permissions, no
 * callback.
 */
package com.yanzhenjie.permission;

import android.support.annotation.NonNull;

/**
 * One permission request: which permissions, under which request code, and who hears the answer.
 */
public interface Request {
    @NonNull
    Request requestCode(int requestCode);

    @NonNull
    Request permission(String... permissions);

    @NonNull
    Request callback(PermissionListener listener);

    /**
     * Asks the system for the permissions not yet granted; the answer reaches the callback.
     */
    void start();
}

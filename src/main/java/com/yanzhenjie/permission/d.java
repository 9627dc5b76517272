package com.yanzhenjie.permission;

import android.support.annotation.NonNull;

/**
 * One permission request: which permissions, under which request code, and who hears the answer.
 */
public interface d {
    @NonNull
    d requestCode(int requestCode);

    @NonNull
    d permission(String... permissions);

    @NonNull
    d callback(e listener);

    /**
     * Asks the system for the permissions not yet granted; the answer reaches the callback.
     */
    void start();
}

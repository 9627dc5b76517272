/*
 * Package-private writer of single debug or error lines; String.valueOf lets a null message be
 * logged as text.
 */
package com.belroVio.libs.net.MyAdUtils.xiaoman.utils;

import android.util.Log;

/**
 * Log lines of the Xiaoman utilities, under one tag.
 */
class LogUtils {
    private static final String TAG = "XiaoMan";

    static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}

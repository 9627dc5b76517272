/*
 * Thin wrappers over one private SharedPreferences file named by PREFS.
 */
package com.baidu.ocr.ui.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Small values kept between runs (the daily scan count and its day), in one preferences file.
 */
public class CommonUtil {

    private static final String PREFS = "ocr_ui";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key) {
        // A missing key reads as the empty string.
        return prefs(context).getString(key, "");
    }

    public static void putString(Context context, String key, String value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // get straight afterwards already sees the new value.
        prefs(context).edit().putString(key, value).apply();
    }

    public static int getInt(Context context, String key) {
        // A missing key reads as 0.
        return prefs(context).getInt(key, 0);
    }

    public static void putInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }
}

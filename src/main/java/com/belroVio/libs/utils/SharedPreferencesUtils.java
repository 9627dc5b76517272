/*
 * Keeps the library's own string and int settings in the lib_sp file, separate from the default
 * file of PreferenceHelper.
 */
package com.belroVio.libs.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.belroVio.libs.net.RxApp;

/**
 * The library's own preferences, in the running application's private file.
 */
public class SharedPreferencesUtils {
    private static final String LIB_SP = "lib_sp";

    private static SharedPreferences sp() {
        // Needs RxApp.application to be set; if it is still null, every getter and setter here
        // throws a NullPointerException.
        return RxApp.application.getSharedPreferences(LIB_SP, Context.MODE_PRIVATE);
    }

    public static String getSting(String key, String defualt) {
        return sp().getString(key, defualt);
    }

    public static void setSting(String key, String value) {
        // commit blocks until the value is written, so the next read sees it.
        sp().edit().putString(key, value).commit();
    }

    public static int getInt(String key, int defualt) {
        return sp().getInt(key, defualt);
    }

    public static void setInt(String key, int value) {
        sp().edit().putInt(key, value).commit();
    }
}

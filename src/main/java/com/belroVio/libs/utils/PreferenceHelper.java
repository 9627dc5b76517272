/*
 * Thin wrappers over private SharedPreferences files. Each call looks up the file by name and
 * reads or writes one key, and every write is committed before the method returns.
 */
package com.belroVio.libs.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Preferences by file name: getString/setSting use the default file, the others name their file.
 */
public class PreferenceHelper {
    private static final String DEFAULT_FILE = "preference_helper";

    /**
     * MODE_PRIVATE keeps the file to this app, and asking for the same file name again reaches the
     * same stored values.
     */
    private static SharedPreferences sp(Context context, String file) {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String defValue) {
        return sp(context, DEFAULT_FILE).getString(key, defValue);
    }

    public static void setSting(Context context, String key, String value) {
        // commit writes synchronously on the calling thread, so a read right after it sees the new
        // value.
        sp(context, DEFAULT_FILE).edit().putString(key, value).commit();
    }

    public static String readString(Context context, String file, String key) {
        // A missing key reads as the empty string rather than null.
        return sp(context, file).getString(key, "");
    }

    public static long readLong(Context context, String file, String key, long defValue) {
        return sp(context, file).getLong(key, defValue);
    }

    public static void write(Context context, String file, String key, String value) {
        sp(context, file).edit().putString(key, value).commit();
    }

    public static void write(Context context, String file, String key, long value) {
        sp(context, file).edit().putLong(key, value).commit();
    }

    public static void clean(Context context, String file) {
        // Removes every key in the named file, not just one.
        sp(context, file).edit().clear().commit();
    }
}

/*
 * Reads the running app's display label and package name from a Context; getAppName turns any
 * lookup failure into an empty string, so callers get text even when the lookup throws.
 */
package com.belroVio.libs.base.ui.popup;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * Names of the running app, read from the package manager.
 */
public class Utils {

    /**
     * The app's label, or "" when it can't be read.
     */
    public static String getAppName(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            // Flags 0 asks for no extra metadata; an unknown package makes getApplicationInfo
            // throw, and the catch below turns that into an empty string.
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 0);
            CharSequence label = packageManager.getApplicationLabel(applicationInfo);
            return label == null ? "" : label.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Returns the Context's own package name with no lookup and no error handling.
     */
    public static String getPackageName(Context context) {
        return context.getPackageName();
    }
}

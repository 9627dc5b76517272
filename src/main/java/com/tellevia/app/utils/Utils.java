/*
 * Reads the app's label, package name, version name and version code from the PackageManager, and
 * the status bar height from the platform's dimension resource. Both version getters share one
 * package lookup that yields null on any failure, so they fall back to an empty name or to code 0
 * instead of throwing.
 */
package com.tellevia.app.utils;

import android.content.Context;
import android.content.pm.PackageInfo;

/**
 * The app's package facts: name, version, status bar height.
 */
public class Utils {
    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    public static String getVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? "" : info.versionName;
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    public static int getStatusHeight(Context context) {
        // getIdentifier returns 0 when the platform has no such resource, so the height then falls
        // back to 0 pixels.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * Flag 0 asks for no extra package data. Any exception here becomes null, which the callers
     * turn into their fallbacks.
     */
    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }
}

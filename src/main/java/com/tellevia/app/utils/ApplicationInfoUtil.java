/*
 * Fills an AppInfo for a single APK on disk by asking PackageManager to parse the archive. When
 * parsing works, the label and icon come from the package itself; otherwise every field has a
 * fallback, so the caller always gets a filled AppInfo.
 */
package com.tellevia.app.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.tellevia.app.bean.AppInfo;

import java.io.File;

/**
 * Reads app information from APK archives.
 */
public class ApplicationInfoUtil {
    /**
     * The label, package name and icon of the APK at apkPath. An archive that can't be read as an
     * APK gives its file name (without ".apk") as label and package name, and the default icon.
     */
    public static AppInfo apkInfo(String apkPath, Context context) {
        PackageManager pm = context.getPackageManager();
        AppInfo info = new AppInfo();
        // Returns null when the file is missing, not an APK or cannot be parsed, which leads to
        // the else branch.
        PackageInfo packageInfo = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_ACTIVITIES);
        if (packageInfo != null && packageInfo.applicationInfo != null) {
            ApplicationInfo appInfo = packageInfo.applicationInfo;
            // Without the source paths the label and icon can't be read from the archive.
            appInfo.sourceDir = apkPath;
            appInfo.publicSourceDir = apkPath;
            info.setName(pm.getApplicationLabel(appInfo).toString());
            info.setPackagName(packageInfo.packageName);
            info.setIcon(pm.getApplicationIcon(appInfo));
        } else {
            String name = new File(apkPath).getName();
            // The check ignores case: "Game.APK" becomes "Game", while "notes.txt" stays as it is.
            if (name.toLowerCase().endsWith(".apk")) {
                // Four characters is the length of ".apk".
                name = name.substring(0, name.length() - 4);
            }
            info.setName(name);
            // With no parsed package, the file name stands in as the package name too.
            info.setPackagName(name);
            info.setIcon(pm.getDefaultActivityIcon());
        }
        return info;
    }
}

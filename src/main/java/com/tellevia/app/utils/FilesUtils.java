/*
 * Two stateless helpers: one makes a directory, one hands a file to whichever installed app views
 * its type. A file is opened through a content URI from DownloadUtils with read permission
 * granted, and a failure to find a handler is swallowed.
 */
package com.tellevia.app.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.webkit.MimeTypeMap;

import java.io.File;

/**
 * File helpers: make a folder, open a file with the app that handles its type (an APK opens the
 * installer).
 */
public class FilesUtils {
    public static boolean createDir(File dir) {
        // True when the path already exists or mkdirs created it together with any missing
        // parents.
        return dir.exists() || dir.mkdirs();
    }

    /**
     * Opens the file at path in the app that views its type, through the app's FileProvider.
     */
    public static void startActionFile(Context context, String path) {
        File file = new File(path);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(DownloadUtils.getUriForFile(context, file), getMimeType(file));
        // The viewing app gets read access only to this URI, only for the activity started.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (!(context instanceof Activity)) {
            // Starting an activity from a context other than an Activity requires a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    private static String getMimeType(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        // Taken from the last dot and lower-cased: "Report.PDF" gives "pdf", and a name with no
        // dot gives "".
        String ext = dot < 0 ? "" : name.substring(dot + 1).toLowerCase();
        // Handled before the lookup so an APK is sent to the package installer.
        if ("apk".equals(ext)) {
            return "application/vnd.android.package-archive";
        }
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        return type == null ? "*/*" : type;
    }
}

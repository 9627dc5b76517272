/*
 * Builds file locations for the app: fixed-name JPEGs in the internal files dir for the OCR
 * screens, per-feature folders on app-specific external storage, and a camera folder where bitmaps
 * are saved as timestamped JPEGs. saveBitmap finds its folder through initPath, which works it out
 * once and caches it in storagePath. getMediaUriFromPath maps a file to its MediaStore image URI,
 * falling back to a file URI.
 */
package com.tellevia.app.utils;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import com.tellevia.app.MyApplication;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtil {

    private static final String TAG = "PZYDB";

    /**
     * Empty until initPath first runs, and the cached camera folder path after that.
     */
    private static String storagePath = "";
    private static final String DST_FOLDER_NAME = "PzydbCamera";

    /**
     * True only when the path exists. Any exception while checking, e.g. the NullPointerException
     * from new File(null), gives false.
     */
    public static boolean fileIsExists(String strFile) {
        try {
            File f = new File(strFile);
            if (!f.exists()) {
                return false;
            }

        } catch (Exception e) {
            return false;
        }

        return true;
    }

    /**
     * Prefers the app-specific external dir for dirName while external storage is mounted;
     * otherwise it uses <filesDir>/dirName. The folder is created if missing, and the path is
     * returned without a trailing separator.
     */
    public static String getFilePath(String dirName) {
        String path;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            path = MyApplication.getContext().getExternalFilesDir(dirName).getAbsolutePath();
        } else {
            path = MyApplication.getContext().getFilesDir() + File.separator + dirName;
        }

        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
        return path;
    }

    /**
     * Fixed name, so each capture overwrites the previous one. The file itself is not created
     * here, and the same holds for the other fixed-name getters below.
     */
    public static File getHukoubenFile(Context context) {
        String fileName = "ocr_Hukouben_pic.jpg";
        File file = new File(context.getFilesDir(), fileName);
        return file;
    }

    public static File getJiashizhengFile(Context context) {
        String fileName = "ocr_jiashizheng_pic.jpg";
        File file = new File(context.getFilesDir(), fileName);
        return file;
    }

    public static Uri getMediaUriFromPath(Context context, File file) {
        String filePath = file.getAbsolutePath();
        Uri mediaUri = null;
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[] { MediaStore.Images.Media._ID },
                MediaStore.Images.Media.DATA + "=? ",
                new String[] { filePath }, null);
        if (cursor != null  && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            mediaUri = Uri.withAppendedPath(Uri.parse("content://media/external/images/media"), id + "");
        } else {
            // A file that MediaStore doesn't hold (the app's own folders) is handed on as itself.
            if (file.exists()) {
                mediaUri = Uri.fromFile(file);
            }
        }
        // Closed after either branch, since the cursor stays open even when it has no rows.
        if (cursor != null) {
            cursor.close();
        }
        return mediaUri;
    }

    public static File getPiaoJUFile(Context context) {
        String fileName = "ocr_PiaoJU_pic.jpg";
        File file = new File(context.getFilesDir(), fileName);
        return file;
    }

    /**
     * The millisecond timestamp gives a new file on each call, unless two calls land in the same
     * millisecond.
     */
    public static File getSaveFile(Context context) {
        String fileName = "ocr_" + System.currentTimeMillis() + "_pic.jpg";
        File file = new File(context.getFilesDir(), fileName);
        return file;
    }

    public static File getTestFile(Context context) {
        String fileName = "ocr_Test_pic.jpg";
        File file = new File(context.getFilesDir(), fileName);
        return file;
    }

    public static File getXingshizhengFile(Context context) {
        String fileName = "ocr_Xingshizheng_pic.jpg";
        File file = new File(context.getFilesDir(), fileName);
        return file;
    }

    private static String initPath() {

        // Only the first call builds <external files>/pzydb/PzydbCamera. mkdir is enough here
        // because getFilePath has already created the parent folder.
        if (storagePath.equals("")) {
            storagePath = getFilePath("pzydb") + "/" + DST_FOLDER_NAME;
            File f = new File(storagePath);
            if (!f.exists()) {
                f.mkdir();
            }

        }
        return storagePath;
    }

    /**
     * Writes b as a JPEG at quality 100 to <camera folder>/<millis>.jpg. It returns that path
     * whether or not the write succeeded; an IOException is only logged.
     */
    public static String saveBitmap(Bitmap b) {

        String path = initPath();

        long dataTake = System.currentTimeMillis();

        String jpegName = path + "/" + dataTake + ".jpg";
        Log.i(TAG, "saveBitmap:jpegName = " + jpegName);
        try (FileOutputStream fout = new FileOutputStream(jpegName);
             BufferedOutputStream bos = new BufferedOutputStream(fout)) {
            b.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
            Log.i(TAG, "saveBitmap\ufffd\u0279\ufffd");
        } catch (IOException e) {
            Log.i(TAG, "saveBitmap:\u02a7\ufffd\ufffd");
            e.printStackTrace();
        }
        return jpegName;
    }
}

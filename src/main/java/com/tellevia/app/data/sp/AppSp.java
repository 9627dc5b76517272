/*
 * Keeps app-wide settings in one private SharedPreferences file: a paid flag, a download count, an
 * APK path, a downloaded flag, a download id and free-form strings. Every accessor opens that same
 * file by name. Every writer calls commit(), which writes synchronously, so a read right after a
 * set sees the new value. Most methods take a Context, while getString and setSting use
 * MyApplication.getContext().
 */
package com.tellevia.app.data.sp;

import android.content.Context;
import android.content.SharedPreferences;

import com.tellevia.app.MyApplication;

/**
 * app 配置文件.
 */
public class AppSp {

    /**
     * All methods share this file, so keys passed to getString/setSting sit beside isPay and the
     * download keys and must not reuse their names.
     */
    private static final String PREFERENCES_NAME = "com.cdb.app";

    // 是否付款
    public static final String KEY_ISPAY = "isPay";

    private static final String DOWNLOAD_apk_ID = "download_apk_id";// 计数
    private static final String DOWNAPKPATH = "down_apk_path";// 下载地址
    private static final String IS_DODNLOAD = "isdownload";// 是否下载


    /**
     * Public so other code can address the same entry; it is read as a long.
     */
    public static final String DOWNAPKID = "downloadId";// 下载文件id

    /**
     * Returns 0 until setCount has stored a value.
     */
    public static int getCount(Context context) {
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).getInt(DOWNLOAD_apk_ID, 0);
    }

    public static void setCount(Context context, int count) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).edit();
        editor.putInt(DOWNLOAD_apk_ID, count);
        editor.commit();
    }

    /**
     * 保存下载apk的地址
     *
     * @param context
     * @param path
     */



    public static void saveDownApkPath(Context context,String path) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).edit();
        editor.putString(DOWNAPKPATH, path);
        editor.commit();
    }

    public static String getDownapkpath(Context context) {
        // An unsaved path reads as an empty string, not null, so callers should test for
        // emptiness.
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).getString(DOWNAPKPATH, "");
    }

    /**
     * 是否下载Apk
     *
     * @param context
     * @return
     */
    public static boolean getIsDown(Context context){
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).getBoolean(IS_DODNLOAD, false);

    }
    public static void setIsDown(Context context,boolean isdown) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).edit();
        editor.putBoolean(IS_DODNLOAD, isdown);
        editor.commit();
    }




    public static long getDownLoadId(Context context) {
        // 0 means saveDownLoaId has not stored an id yet.
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).getLong(DOWNAPKID, 0);
    }

    public static void saveDownLoaId(Context context,long downloadid) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).edit();
        editor.putLong(DOWNAPKID, downloadid);
        editor.commit();
    }

    /**
     * 读取字符串配置
     *
     * @return
     */
    public static String getString(String key, String default_value) {
        // Takes no Context, so it can be called from code that holds none.
        return MyApplication.getContext().getSharedPreferences(PREFERENCES_NAME,Context.MODE_PRIVATE).getString(key, default_value);
    }

    public static void setSting(String key, String v) {
        SharedPreferences.Editor editor = MyApplication.getContext().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).edit();
        editor.putString(key, v);
        editor.commit();
    }


    public static void writeIsPay(Context context, boolean v) {
        // A null context makes this a silent no-op, whereas the writers above would throw
        // NullPointerException.
        if (context == null) {
            return;
        }
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).edit();
        editor.putBoolean(KEY_ISPAY, v);
        editor.commit();
    }

    public static boolean readIsPay(Context context) {
        // A null context reads as not paid.
        if (context == null) {
            return false;
        }
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).getBoolean(KEY_ISPAY, false);
    }

}

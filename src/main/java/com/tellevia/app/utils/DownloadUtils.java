/*
 * Downloads APK and other files from URLs, mostly through xUtils' x.http().get, and shows the
 * progress of an APK download in a custom status-bar notification. The public entry points
 * downloadApk and uploud_version check storage permissions, then call downloadfileWithNotifycation
 * on the shared instance. That call stores the context, notification and title in instance fields.
 * Progress callbacks post messages to a Handler that redraws or cancels that notification, so only
 * one notified download is tracked at a time. On success the file becomes the notification's click
 * target, is passed to FilesUtils.startActionFile, and a hit is reported unless the id matches the
 * update_verson string.
 */
package com.tellevia.app.utils;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.belroVio.libs.utils.ToastUtils;
import com.tellevia.app.MyApplication;
import com.tellevia.app.R;
import com.tellevia.app.data.sp.AppSp;
import com.tellevia.app.data.sp.UserInfoSp;
import com.tellevia.app.presenters.BasePresenter;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Used as a lazily created single instance whose fields describe the most recent notified
 * download, so starting a second one overwrites the first one's notification state.
 */
public class DownloadUtils {
    private static DownloadUtils instance;
    /**
     * Subfolder appended to the app's internal files dir when APK paths are built, e.g. filesDir +
     * "/Ai_Edit/" + "Foo.apk".
     */
    public static String APATH_APK = "/Ai_Edit/";

    private DownloadUtils() {
    }

    /**
     * Same as the five-argument overload with an empty logo URL, which makes onStarted return
     * before loading a notification image.
     */
    public static void downloadApk(Activity context, String downUrl, String adId, String title) {
        downloadApk(context, downUrl, adId, title, "");
    }

    /**
     * The start toast is shown before any permission check, so it appears even when nothing
     * downloads. WRITE is checked first, and READ only once WRITE is granted. If either is
     * missing, it is requested with code 0 and a failure toast is shown, so the caller must invoke
     * this again after the user grants it. The file is saved to <filesDir>/Ai_Edit/<title>.apk.
     */
    public static void downloadApk(Activity context, String downUrl, String adId, String title, String urlLogo) {
        ToastUtils.showToast(MyApplication.getContext(), "正在下载" + title + "。。");

        //判断是否有权限，没有的话申请并给出提示
        String permission1 = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        if (ContextCompat.checkSelfPermission(context, permission1) != PackageManager.PERMISSION_GRANTED) {
            //申请权限
            ActivityCompat.requestPermissions(context, new String[]{permission1}, 0);
            Toast.makeText(context, "下载失败，请开启文件读取权限", Toast.LENGTH_SHORT).show();
        } else {
            String permission2 = Manifest.permission.READ_EXTERNAL_STORAGE;
            if (ContextCompat.checkSelfPermission(context, permission2) != PackageManager.PERMISSION_GRANTED) {
                //申请权限
                ActivityCompat.requestPermissions(context, new String[]{permission2}, 0);
                Toast.makeText(context, "下载失败，请开启文件读取权限", Toast.LENGTH_SHORT).show();
            } else {
                String fileName = title + ".apk";
                DownloadUtils.getInstance().downloadfileWithNotifycation(downUrl, context.getFilesDir().getPath() + DownloadUtils.APATH_APK + fileName, context, title, urlLogo, adId);
            }
        }
    }

    /**
     * Creates the instance on the first call and returns that same object afterwards.
     */
    public static DownloadUtils getInstance() {
        if (instance == null) {
            instance = new DownloadUtils();
        }
        return instance;
    }

    public static Uri getUriForFile(Context context, File file) {
        if (context == null || file == null) {
            throw new NullPointerException();
        }
        Uri uri = null;
        if (Build.VERSION.SDK_INT >= 24) {
            uri = FileProvider.getUriForFile(context, "com.fly.tellevia.app.fileprovider", file);
        } else {
            uri = Uri.fromFile(file);
        }
        return uri;
    }

    /**
     * Reports a download hit through BasePresenter.addVideoHit with the user id (empty when no
     * user info is stored), the Wi-Fi MAC address, the ad id and the app's version code. Ids equal
     * to the update_verson string are skipped, so app-update downloads are not counted.
     */
    private void requestCountDetail(Activity context, String adId) {
        if (context.getString(R.string.update_verson).equals(adId)) {
            return;
        }
        new BasePresenter<>(this, null).addVideoHit(UserInfoSp.getUserInfo(context) != null ? UserInfoSp.getUserInfo(context).getUserId() : "", ((WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).getConnectionInfo().getMacAddress(), adId, getCurrentVersionCode(context));
    }

    /**
     * Same permission flow and target path as downloadApk, but without the starting toast.
     */
    public static void uploud_version(Activity context, String downUrl, String adId, String title, String urlLogo) {

        //判断是否有权限，没有的话申请并给出提示
        String permission1 = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        if (ContextCompat.checkSelfPermission(context, permission1) != PackageManager.PERMISSION_GRANTED) {
            //申请权限
            ActivityCompat.requestPermissions(context, new String[]{permission1}, 0);
            Toast.makeText(context, "下载失败，请开启文件读取权限", Toast.LENGTH_SHORT).show();
        } else {
            String permission2 = Manifest.permission.READ_EXTERNAL_STORAGE;
            if (ContextCompat.checkSelfPermission(context, permission2) != PackageManager.PERMISSION_GRANTED) {
                //申请权限
                ActivityCompat.requestPermissions(context, new String[]{permission2}, 0);
                Toast.makeText(context, "下载失败，请开启文件读取权限", Toast.LENGTH_SHORT).show();
            } else {
                String fileName = title + ".apk";
                DownloadUtils.getInstance().downloadfileWithNotifycation(downUrl, context.getFilesDir().getPath() + DownloadUtils.APATH_APK + fileName, context, title, urlLogo, adId);
            }
        }
    }

    /**
     * Auto-resume is off, so an interrupted file is fetched again from the start. All results go
     * to the caller's callback, and the returned Cancelable lets the caller stop the request.
     */
    public <T> Callback.Cancelable DownLoadFileDiy(String url, String path, Callback.CommonCallback<T> callback) {
        RequestParams params = new RequestParams(url);
        params.setAutoResume(false);
        params.setSaveFilePath(path);
        return x.http().get(params, callback);
    }

    /**
     * Saves to 1.apk at the external storage root and only logs its progress; nothing is notified
     * or opened.
     */
    public void downloadfile(String downUrl) {
        MyXutilsRequestParams params = new MyXutilsRequestParams(downUrl);
        params.setSaveFilePath(Environment.getExternalStorageDirectory() + "/1.apk");
        x.http().get(params, new Callback.ProgressCallback<File>() {

            @Override
            public void onWaiting() {

            }


            @Override
            public void onStarted() {
                Log.e("", "onStarted");
            }

            @Override
            public void onLoading(long total, long current,
                                  boolean isDownloading) {
                Log.e("", "onLoading" + (total > 0 ? (int) (current * 100 / total) : 0));
            }

            @Override
            public void onSuccess(File result) {
                Log.e("", "onSuccess");
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("", "onError" + ex);

            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Blocking download over HttpURLConnection, so it must not run on the main thread. It creates
     * downDir if absent and copies the body into file in reads of up to 1025 bytes. On success it
     * closes both streams, disconnects and returns true. Any exception closes whatever was opened,
     * disconnects and returns false, which can leave a partly written file.
     */
    public boolean downloadfile(String downUrl, File file, File downDir) {
        InputStream input = null;
        OutputStream output = null;
        HttpURLConnection connection = null;
        try {
            if (!downDir.exists()) {
                FilesUtils.createDir(downDir);
            }
            URL url = new URL(downUrl);
            byte data[] = new byte[1025];
            int end;
            connection = (HttpURLConnection) url
                    .openConnection();
            connection.connect();
            input = new BufferedInputStream(connection.getInputStream());
            output = new FileOutputStream(file);
            while ((end = input.read(data)) != -1) {
                output.write(data, 0, end);
            }
            output.close();
            input.close();
            connection.disconnect();
            return true;

        } catch (Exception e) {
            e.printStackTrace();
            try {
                if (output != null) output.close();
                if (input != null) input.close();
            } catch (Exception ignored) {
            }
            if (connection != null) connection.disconnect();
            return false;
        }
    }

    /**
     * Records the URL and destination in the shared map under "downUrl" and "dest", then posts a
     * message with what 2 to the handler.
     */
    public void downloadfileHandle(String downUrl, String destPath, Context context) {
        Message message = new Message();
        message.what = 2;
        map.put("downUrl", downUrl);
        map.put("dest", destPath);
        handler.sendMessage(message);

    }


    /**
     * The fields set at the start are read later by the callbacks and the handler, so they must be
     * assigned before the request begins. The notification uses id 0, the same id the handler
     * redraws.
     */
    public void downloadfileWithNotifycation(final String downUrl, final String destPath, final Activity context, final String title, final String urlLogo, final String adId) {
        this.context = context;
        this.manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Built through the legacy public fields: icon, ticker text and a RemoteViews from
        // upversion_apk, whose image, text and progress-bar views are filled in later.
        notif = new Notification();
        notif.icon = R.drawable.icon;
        notif.tickerText = String.format(MyApplication.getContext().getString(R.string.now_down), title);
        this.title = title + ".apk";
        this.urlLogo = urlLogo;
        notif.contentView = new RemoteViews(context.getPackageName(),
                R.layout.upversion_apk);

        manager.notify(0, notif);
        MyXutilsRequestParams params = new MyXutilsRequestParams(downUrl);
        final String id = System.currentTimeMillis() + "";
        params.setSaveFilePath(destPath);
        x.http().get(params, new Callback.ProgressCallback<File>() {

            @Override
            public void onWaiting() {

            }


            @Override
            public void onStarted() {
                Log.e("", "onStarted");
                // With no logo URL the start toast is skipped as well, because the return comes
                // before it.
                if (TextUtils.isEmpty(urlLogo)) return;
                Glide.with(context)
                        .load(urlLogo)
                        .asBitmap()
                        .into(new com.bumptech.glide.request.target.SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, com.bumptech.glide.request.animation.GlideAnimation<? super Bitmap> glideAnimation) {
                                // The bitmap only goes into the RemoteViews; it appears the next
                                // time the notification is re-posted, i.e. at the next progress
                                // message.
                                notif.contentView.setImageViewBitmap(R.id.content_view_image, resource);
                            }

                        });
                String msg = String.format(MyApplication.getContext().getString(R.string.now_down), title);
                ToastUtils.showToast(context, msg);
            }

            @Override
            public void onLoading(long total, long current,
                                  boolean isDownloading) {
                // Percent from bytes: 300 of 1200 gives 25, and an unknown total (0 or less) gives
                // 0. current * 100 is computed in long, so large files don't overflow before the
                // cast.
                int count = total > 0 ? (int) (current * 100 / total) : 0;
                Log.e("", "onLoading" + count);

                // Stored in the len field because the handler reads len, not msg.obj, when it
                // redraws.
                len = count;
                Message message = new Message();
                message.what = 0;
                message.obj = len;
                handler.sendMessage(message);
            }

            @Override
            public void onSuccess(File result) {
                // The notification's click action becomes an ACTION_VIEW intent for the APK's URI
                // with the package-archive MIME type.
                PendingIntent contentIntent = null;
                Intent intent = new Intent(Intent.ACTION_VIEW);
                Uri uri = DownloadUtils.getUriForFile(context, new File(destPath));

                intent.setDataAndType(uri, "application/vnd.android.package-archive");
                contentIntent = PendingIntent.getActivity(context, 0, intent, 0);
                notif.contentIntent = contentIntent;
                // Resets the stored count and marks a finished download in AppSp before the
                // notification is cleared and the hit is reported.
                AppSp.setCount(MyApplication.getContext(), 0);
                AppSp.setIsDown(MyApplication.getContext(), true);
                Log.e("", "onSuccess");
                // what 1 makes the handler call cancelAll, which removes every notification posted
                // by the app, not only id 0.
                handler.sendEmptyMessage(1);
                requestCountDetail(context, adId);
                FilesUtils.startActionFile(context, destPath);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("", "onError" + ex);
                // Clears the progress notification on failure too, so it doesn't stay at its last
                // percentage.
                handler.sendEmptyMessage(1);
                ToastUtils.showToast(context, "下载失败");
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                Log.e("", "onCancelled");

            }

            @Override
            public void onFinished() {
                Log.e("", "onFinished");

            }
        });
    }

    /**
     * Last progress percent (0 to 100), written by onLoading and read by the handler.
     */
    private int len;
    /**
     * manager and notif are set only by downloadfileWithNotifycation, and the handler relies on
     * them for messages 0 and 1.
     */
    private NotificationManager manager;
    private Notification notif;
    private Context context;
    private String title;

    Map<String, String> map = new HashMap<String, String>();
    private String urlLogo;

    /**
     * Bound to the looper of the thread that created the instance, because the no-argument Handler
     * constructor is used. For what 0 it sets the text to the title followed by the percent, e.g.
     * "Foo.apk\t\t42%", sets the progress bar to len out of 100, and re-posts notification 0. For
     * what 1 it cancels all notifications and only logs an exception.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    notif.contentView.setTextViewText(R.id.content_view_text1, title + "\t\t" + len + "%");
                    notif.contentView.setProgressBar(R.id.content_view_progress, 100, len, false);
                    manager.notify(0, notif);
                    break;
                case 1:
                    try {
                        manager.cancelAll();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
            }
        }

    };

    /**
     * Returns versionCode as a string, or an empty string when the package lookup fails.
     */
    public String getCurrentVersionCode(Context context) {
        PackageManager pManager = context.getPackageManager();
        String versionCode = "";
        try {
            versionCode = pManager.getPackageInfo(context.getPackageName(), 0).versionCode + "";
        } catch (PackageManager.NameNotFoundException e) {

            e.printStackTrace();
        }
        return versionCode;
    }

    public String getFileNameFromUrl(String url) {
        String fileName = System.currentTimeMillis() + ".X";
        int index = url.lastIndexOf("/");
        if (index > 0) {
            fileName = url.substring(index + 1);
        }
        return fileName;
    }


}

/*
 * Stand-in for the Umeng share SDK (com.umeng.socialize): no share platform is reached. share()
 * hands the file to the system share sheet (ACTION_SEND through the app's file provider) whatever
 * the platform, and reports onStart then onResult, or onError when the file can't be offered.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;

public class ShareAction {
    private static final String FILE_PROVIDER = "com.fly.tellevia.app.fileprovider";

    private final Activity activity;
    private SHARE_MEDIA platform = SHARE_MEDIA.MORE;
    private File file;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withFile(File file) {
        this.file = file;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public void share() {
        if (callback != null) {
            callback.onStart(platform);
        }
        try {
            if (file == null || !file.isFile()) {
                throw new IllegalStateException("文件不存在");
            }
            Uri uri = FileProvider.getUriForFile(activity, FILE_PROVIDER, file);
            Intent send = new Intent(Intent.ACTION_SEND);
            send.setType(file.getName().endsWith(".pdf") ? "application/pdf" : "*/*");
            send.putExtra(Intent.EXTRA_STREAM, uri);
            send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            activity.startActivity(Intent.createChooser(send, file.getName()));
        } catch (RuntimeException e) {
            if (callback != null) {
                callback.onError(platform, e);
            }
            return;
        }
        // onResult comes as soon as the chooser opens, before anyone picks a target; the Umeng SDK
        // sends it once the platform reports the share done.
        if (callback != null) {
            callback.onResult(platform);
        }
    }
}

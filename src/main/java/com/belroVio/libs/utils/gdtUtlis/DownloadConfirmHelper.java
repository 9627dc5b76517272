/*
 * Supplies a DownloadConfirmListener that shows the ad's info text in a dialog and starts the
 * download only when the user taps "下载".
 */
package com.belroVio.libs.utils.gdtUtlis;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.qq.e.comm.compliance.DownloadConfirmListener;

/**
 * Asks the user before a typeGdt ad downloads an app. Used only when USE_CUSTOM_DIALOG is on.
 */
public class DownloadConfirmHelper {
    public static boolean USE_CUSTOM_DIALOG = false;

    public static final DownloadConfirmListener DOWNLOAD_CONFIRM_LISTENER = new DownloadConfirmListener() {
        @Override
        public void onDownloadConfirm(Activity activity, String infoUrl, final Runnable confirm) {
            // Without a live activity no dialog appears and confirm never runs, so the download
            // does not start.
            if (activity == null || activity.isFinishing()) return;
            // The "取消" button has no listener, so it only dismisses the dialog and leaves confirm
            // unrun.
            new AlertDialog.Builder(activity)
                    .setTitle("下载确认")
                    .setMessage(infoUrl)
                    .setPositiveButton("下载", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            confirm.run();
                        }
                    })
                    .setNegativeButton("取消", null)
                    .show();
        }
    };
}

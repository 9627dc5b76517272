/*
 * The AlertDialog.Builder is set up once in the constructor, and show() creates and displays a
 * dialog from it. Showing it again builds a new dialog from the same builder.
 */
package com.yanzhenjie.permission;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Tells the user that permissions were refused for good and offers the settings page.
 */
public class SettingDialog {
    private final AlertDialog.Builder builder;

    SettingDialog(Context context, final SettingExecutor executor) {
        builder = new AlertDialog.Builder(context)
                .setTitle("权限申请")
                .setMessage("已禁用权限，请手动授予")
                .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The positive button opens the settings page through the executor. The
                        // negative button has a null listener, so it only dismisses the dialog.
                        executor.execute();
                    }
                })
                .setNegativeButton("取消", null);
    }

    public void show() {
        builder.show();
    }
}

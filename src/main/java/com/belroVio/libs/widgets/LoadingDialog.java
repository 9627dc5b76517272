/*
 * Holds one EUProgressDialog with the text "加载中…", created in init and not cancelable by back.
 */
package com.belroVio.libs.widgets;

import android.app.Activity;
import android.content.Context;

/**
 * "加载中…" wait dialog: newInstance(), init(context), then showDialog() / dismissDialog().
 * Showing is skipped while the activity is finishing, dismissing is safe at any time.
 */
public class LoadingDialog {

    private EUProgressDialog dialog;
    private Context context;

    public static LoadingDialog newInstance() {
        return new LoadingDialog();
    }

    public void init(Context context) {
        this.context = context;
        dialog = new EUProgressDialog(context);
        dialog.setMessage("加载中…");
        dialog.setCancelable(false);
    }

    public void showDialog() {
        // Before init there is no dialog, so showing does nothing.
        if (dialog == null) {
            return;
        }
        // A context that is not an Activity skips the finishing check, and the dialog is shown
        // anyway.
        Activity activity = context instanceof Activity ? (Activity) context : null;
        if (activity != null && activity.isFinishing()) {
            return;
        }
        dialog.show();
    }

    public void dismissDialog() {
        // The isShowing check avoids dismissing a dialog that was never shown or is already
        // closed.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}

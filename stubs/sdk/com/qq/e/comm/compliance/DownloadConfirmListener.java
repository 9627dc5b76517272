// Stand-in for the GDT ad SDK: asked before an ad starts an app download; the download goes on
// only if the callback is confirmed.
package com.qq.e.comm.compliance;

import android.app.Activity;

public interface DownloadConfirmListener {
    void onDownloadConfirm(Activity activity, String infoUrl, Runnable confirm);
}

/*
 * Gives the app its own subclass of the library's web screen, with a static launcher for it.
 */
package com.tellevia.app.ui.activity;

import android.app.Activity;
import android.content.Intent;

/**
 * The app's name for the web page screen; the page itself is the library's WebActivity.
 */
public class WebActivity extends com.belroVio.libs.net.MyAdUtils.UI.WebActivity {

    /**
     * Puts the url under the parent's KEY_URL key and starts this subclass from the given
     * activity.
     */
    public static void newIntent(Activity activity, String url) {
        Intent intent = new Intent(activity, WebActivity.class);
        intent.putExtra(KEY_URL, url);
        activity.startActivity(intent);
    }
}

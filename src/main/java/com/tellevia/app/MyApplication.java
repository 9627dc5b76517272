/*
 * On start, fills the library's static Constants with this app's main page, package name, server
 * address, feature switches and ad ids from string resources. It also keeps itself in a static
 * field for getInstance and getContext.
 */
package com.tellevia.app;

import android.content.Context;

import com.belroVio.libs.base.ui.popup.PopupProtocol;
import com.belroVio.libs.data.Constants;
import com.belroVio.libs.net.RxApp;

import org.xutils.x;

/**
 * The app: sets the library's Constants that the splash checks and the code reads, with the
 * server address from the server_url setting.
 */
public class MyApplication extends RxApp {
    private static MyApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set right after super.onCreate, so getInstance and getContext return null until then.
        instance = this;
        // xutils (the update download of DownloadUtils) needs the application first.
        x.Ext.init(this);
        // Stores the class name, not the class, as the main page.
        Constants.MAIN_PATH = MainActivity.class.getName();
        Constants.isFirst = false;
        Constants.IS_FIRST_OPEN = PopupProtocol.IS_FIRST_OPEN;
        Constants.APP_PACKAGE_NAME = getPackageName();
        Constants.URL = getString(R.string.server_url);
        // These feature switches are set to "1" in code, not read from resources.
        Constants.IS_OPENAD = "1";
        Constants.IS_OPEN_GAME = "1";
        Constants.IS_OPEN_AD_CENTER_ON = "1";
        // Every ad id from here on comes from a string resource, so changing ids needs no code
        // edit.
        Constants.APPID = getString(R.string.ad_app_id);
        Constants.GDT_APP_ID = getString(R.string.ad_gdt_app_id);
        Constants.CSJ_APP_ID = getString(R.string.ad_csj_app_id);
        Constants.CSJ_SPLASH_POS_ID = getString(R.string.ad_csj_splash_pos_id);
        Constants.SplashPosID = getString(R.string.ad_gdt_splash_pos_id);
        Constants.InterteristalPosID = getString(R.string.ad_gdt_interstitial_pos_id);
        Constants.CSJ_JLSP_ID = getString(R.string.ad_csj_reward_pos_id);
        Constants.CSJ_QPSP_ID = getString(R.string.ad_csj_fullscreen_pos_id);
        Constants.jlzpPosID = getString(R.string.ad_gdt_reward_pos_id);
        Constants.placeId = getString(R.string.ad_xiaoman_place_id);
        Constants.XIAOMAN_APP_KEY = getString(R.string.ad_xiaoman_app_key);
    }

    public static MyApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }
}

/*
 * A process-wide singleton made on first use. A splash screen stores its ad and views with
 * setCSJSplashInfo, and the click-eye close path clears them with clearCSJSplashStaticData.
 */
package com.belroVio.libs.utils.CsjUtls;

import android.view.View;

import com.bytedance.sdk.openadsdk.CSJSplashAd;

/**
 * Keeps the typeCsj splash ad, its view and the screen's decor view while the small after-splash
 * ("click eye") window may still be shown, and lets go of them once it closes.
 */
public class SplashClickEyeManager {
    private static SplashClickEyeManager instance;

    private CSJSplashAd splashAd;
    private View splashView;
    private View decorView;

    /**
     * synchronized makes sure the first creation happens only once across threads.
     */
    public static synchronized SplashClickEyeManager getInstance() {
        if (instance == null) {
            instance = new SplashClickEyeManager();
        }
        return instance;
    }

    public void setCSJSplashInfo(CSJSplashAd splashAd, View splashView, View decorView) {
        this.splashAd = splashAd;
        this.splashView = splashView;
        this.decorView = decorView;
    }

    /**
     * Clearing is the only release; until then, the views held here keep their activity reachable.
     */
    public void clearCSJSplashStaticData() {
        splashAd = null;
        splashView = null;
        decorView = null;
    }
}

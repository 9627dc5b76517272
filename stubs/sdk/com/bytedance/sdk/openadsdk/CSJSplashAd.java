// Stand-in for the ByteDance (CSJ) ad SDK: a loaded splash ad. The stand-in never loads one.
package com.bytedance.sdk.openadsdk;

import android.view.View;

public interface CSJSplashAd {

    View getSplashView();

    void setSplashAdListener(SplashAdListener listener);

    void setSplashClickEyeListener(SplashClickEyeListener listener);

    interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }

    /** Told when the small after-splash ("click eye") window closes. */
    interface SplashClickEyeListener {
        void onSplashClickEyeClose();
    }
}

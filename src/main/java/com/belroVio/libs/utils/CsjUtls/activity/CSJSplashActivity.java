/*
 * Runs one splash ad screen without a layout file. A FrameLayout built in code becomes the
 * content, the first id of Constants.CSJ_SPLASH_POS_ID is requested, and the rendered splash view
 * is moved into that container. Every failure path and the ad's close end the activity. The nested
 * SplashClickEyeListener serves other splash screens and works with SplashClickEyeManager,
 * clearing its kept data once the after-splash window closes.
 */
package com.belroVio.libs.utils.CsjUtls.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.belroVio.libs.data.Constants;
import com.belroVio.libs.utils.CsjUtls.SplashClickEyeManager;
import com.belroVio.libs.utils.CsjUtls.TTAdManagerHolder;
import com.belroVio.libs.utils.CsjUtls.UIUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;

/**
 * Plain typeCsj splash screen: loads one splash ad of Constants.CSJ_SPLASH_POS_ID into a
 * full-screen container and finishes when the ad closes or none comes.
 */
public class CSJSplashActivity extends Activity {
    private FrameLayout container;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        container = new FrameLayout(this);
        setContentView(container);
        String posIds = Constants.CSJ_SPLASH_POS_ID;
        // Only the first of the comma-separated ids is used, so "id1,id2" asks for id1. A string
        // made only of commas splits to nothing, and the screen simply finishes.
        if (posIds == null || posIds.split(",").length == 0) {
            finish();
            return;
        }
        // The express size is in dp and the image size in pixels, so the screen height is
        // converted for the express size: 1920 px at density 3 gives 640 dp.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(posIds.split(",")[0])
                .setExpressViewAcceptedSize(UIUtils.getScreenWidthDp(this), UIUtils.px2dip(this, UIUtils.getScreenHeight(this)))
                .setImageAcceptedSize(UIUtils.getScreenWidthInPx(this), UIUtils.getScreenHeight(this))
                .build();
        // The last argument, 3500, is the load timeout in milliseconds; any failure, whether in
        // loading or in rendering, ends the screen.
        TTAdManagerHolder.get().createAdNative(this).loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
            // Nothing happens on load; the view is added only once rendering succeeds, in
            // onSplashRenderSuccess.
            @Override
            public void onSplashLoadSuccess(CSJSplashAd ad) {
            }

            @Override
            public void onSplashLoadFail(CSJAdError error) {
                finish();
            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd ad) {
                // A render that arrives after the screen has begun finishing is ignored, so no
                // view is added to a closing activity.
                if (isFinishing()) return;
                // The close listener is attached before the view is shown, so even a quick close
                // still ends the screen.
                ad.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
                    @Override
                    public void onSplashAdShow(CSJSplashAd ad) {
                    }

                    @Override
                    public void onSplashAdClick(CSJSplashAd ad) {
                    }

                    @Override
                    public void onSplashAdClose(CSJSplashAd ad, int closeType) {
                        finish();
                    }
                });
                View splashView = ad.getSplashView();
                // A View can have only one parent, and addView throws if it already has one, so
                // the splash view is detached first.
                UIUtils.removeFromParent(splashView);
                // The container is cleared, so exactly one splash view is shown.
                container.removeAllViews();
                container.addView(splashView);
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd ad, CSJAdError error) {
                finish();
            }
        }, 3500);
    }

    /**
     * Used by the splash screens: when the after-splash window closes, the splash view leaves its
     * container and the kept splash data is let go.
     */
    public static class SplashClickEyeListener implements CSJSplashAd.SplashClickEyeListener {
        private final Activity activity;
        private final CSJSplashAd splashAd;
        private final View container;
        private final View splashView;
        /**
         * True when the owning screen exists only for the after-splash window, in which case
         * closing the window also ends that screen.
         */
        private final boolean isFromSplashClickEye;

        public SplashClickEyeListener(Activity activity, CSJSplashAd splashAd, View container, View splashView, boolean isFromSplashClickEye) {
            this.activity = activity;
            this.splashAd = splashAd;
            this.container = container;
            this.splashView = splashView;
            this.isFromSplashClickEye = isFromSplashClickEye;
        }

        @Override
        public void onSplashClickEyeClose() {
            // The instanceof test also skips a null container.
            if (container instanceof ViewGroup) {
                ((ViewGroup) container).removeView(splashView);
            }
            // The kept ad and views are released, so the manager no longer keeps this screen's
            // views alive.
            SplashClickEyeManager.getInstance().clearCSJSplashStaticData();
            // A missing activity, or one that is already finishing, is not asked to finish again.
            if (isFromSplashClickEye && activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}

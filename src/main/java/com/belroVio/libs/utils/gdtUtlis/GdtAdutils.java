/*
 * Loads typeGdt ads into the caller's screen. One is an interstitial that shows itself as soon as
 * it arrives and records its success in AdUtil's static flags; the other is an express banner
 * rendered into a FrameLayout. The interstitial lives in one static field, so a new load first
 * tears down the previous ad, while the banner keeps no state beyond its listener, which holds the
 * container. Both work through SDK callbacks, so the methods return before any ad appears.
 */
package com.belroVio.libs.utils.gdtUtlis;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.widget.FrameLayout;

import com.belroVio.libs.utils.CsjUtls.AdUtil;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.List;

/**
 * The typeGdt interstitial and express banner that AdUtil hands on.
 */
public class GdtAdutils {
    /**
     * At most one interstitial lives at a time, and the listener reads this field, not a captured
     * copy, when it shows the ad.
     */
    private static UnifiedInterstitialAD interstitialAD;

    /**
     * Loads an interstitial and shows it once received. Once shown, the success flag of the
     * caller's screen group is set, so the same group is not interrupted again in this process.
     */
    public static void getUnifiedInterstitialExpressAD(Activity activity, String posId) {
        // Nothing is loaded for a missing or finishing activity or for an empty position id.
        if (activity == null || activity.isFinishing() || TextUtils.isEmpty(posId)) return;
        // Closing and destroying the old ad first keeps two interstitials from being alive
        // together when loads overlap.
        if (interstitialAD != null) {
            interstitialAD.close();
            interstitialAD.destroy();
        }
        // The flag is read now and captured, so the flag set on open matches the group current at
        // load time even if nowShowTcType changes before the ad opens.
        final boolean mainGroup = AdUtil.nowShowTcType;
        interstitialAD = new UnifiedInterstitialAD(activity, posId, new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                // The ad shows as soon as it is received, so the caller never needs a separate
                // show call.
                if (interstitialAD != null) interstitialAD.show();
            }

            @Override
            public void onNoAD(AdError error) {
                Log.e("GdtAdutils", "interstitial: " + error.getErrorMsg());
            }

            @Override
            public void onADOpened() {
                // These flags are set only on open, so a failed or never-received load leaves all
                // four as they were.
                AdUtil.isOpenTcAdGdtSuccess = true;
                AdUtil.isOpenTcAdSuccess = true;
                if (mainGroup) {
                    AdUtil.isOpenMainTcAdSuccess = true;
                } else {
                    AdUtil.isOpenFunctionTcAdSuccess = true;
                }
            }

            @Override
            public void onADExposure() {
            }

            @Override
            public void onADClicked() {
            }

            @Override
            public void onADClosed() {
            }
        });
        interstitialAD.loadAD();
    }

    /**
     * Express banner: the container, with edgeGap px on both sides, shows the rendered ad; no ad
     * empties it. Without isHaveClose the ad's close button is ignored.
     */
    public static void getNativeExpressAD(final boolean isHaveClose, int postion, int edgeGap, Activity mContext, final FrameLayout mExpressContainer, String mNativeAdPosId, boolean isShowAtt) {
        if (mContext == null || mContext.isFinishing()) return;
        // Left and right padding insets the full-width ad by edgeGap px on each side, while top
        // and bottom stay 0.
        mExpressContainer.setPadding(edgeGap, 0, edgeGap, 0);
        NativeExpressAD nativeExpressAD = new NativeExpressAD(mContext, new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT), mNativeAdPosId, new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onADLoaded(List<NativeExpressADView> views) {
                // Only the first view is used, and the request asks for one. Old content is
                // removed before the new view goes in, and render runs once the view is in the
                // container.
                if (views == null || views.isEmpty()) return;
                NativeExpressADView view = views.get(0);
                mExpressContainer.removeAllViews();
                mExpressContainer.addView(view);
                view.render();
            }

            @Override
            public void onNoAD(AdError error) {
                Log.e("GdtAdutils", "express: " + error.getErrorMsg());
                mExpressContainer.removeAllViews();
            }

            @Override
            public void onRenderSuccess(NativeExpressADView view) {
            }

            @Override
            public void onRenderFail(NativeExpressADView view) {
                // A view that fails to render is removed, which leaves the container empty, as
                // when no ad arrives.
                mExpressContainer.removeAllViews();
            }

            @Override
            public void onADClosed(NativeExpressADView view) {
                // With isHaveClose false the close is ignored and the ad stays in place.
                if (!isHaveClose) return;
                mExpressContainer.removeAllViews();
                view.destroy();
            }
        });
        // Requests a single ad.
        nativeExpressAD.loadAD(1);
    }
}

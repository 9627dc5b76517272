/*
 * Loads and shows typeCsj ads through the shared TTAdManagerHolder loader. The interstitial and
 * the function full-screen video both go through loadFullScreenVideo and differ only in their
 * interaction listener and in whether load failures are reported; the banner and the reward video
 * load on their own. Results go back to callers through ICsjDrawView and IAdShowJlspTypeView, and
 * to AdUtil's static flags. The function-ad kind is kept in shared preferences, so its rotation
 * carries over from one run of the app to the next.
 */
package com.belroVio.libs.utils.CsjUtls;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.belroVio.libs.base.ui.vip.view.IAdShowJlspTypeView;
import com.belroVio.libs.data.Constants;
import com.belroVio.libs.net.MyAdUtils.Presenter.StaticPopPresenter;
import com.belroVio.libs.utils.CsjUtls.iViews.ICsjDrawView;
import com.belroVio.libs.utils.SharedPreferencesUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import java.util.List;

/**
 * The typeCsj ads that AdUtil hands on: the interstitial full-screen video, the express banner,
 * and the function ads offered before a function, whose kind takes turns through GN_AD_TYPE.
 */
public class CsjAdUtils {
    /**
     * Kind of the next function ad: 0 reward video, 1 function splash, 2 full-screen video. Every
     * request moves it on by one, whatever the ad's outcome.
     */
    private static final String KEY_GN_AD_TYPE = "KEY_GN_AD_TYPE";
    /**
     * Both reading and writing take the stored counter modulo this number, so the kind always
     * stays within 0 to 2.
     */
    private static final int GN_AD_TYPE_COUNT = 3;

    /**
     * An unset counter reads as 0, and any stored value is reduced modulo 3, so a stored 5 reads
     * as 2.
     */
    public static int get_GN_AD_TYPE() {
        return SharedPreferencesUtils.getInt(KEY_GN_AD_TYPE, 0) % GN_AD_TYPE_COUNT;
    }

    /**
     * Steps the counter round: a stored 2 reads as 2, and (2 + 1) % 3 = 0 is written, so the next
     * kind is 0 again.
     */
    public static void add_GN_AD_TYPE() {
        SharedPreferencesUtils.setInt(KEY_GN_AD_TYPE, (get_GN_AD_TYPE() + 1) % GN_AD_TYPE_COUNT);
    }

    /**
     * Interstitial slot of openTcAdOne. Once shown, the success flag of the caller's screen group
     * is set, so the same group is not interrupted again in this process.
     */
    public static void showcsjLoadFullScreenVideoAd(final Activity mContext) {
        // Nothing is loaded for a missing or finishing activity, and no flag is set in that case.
        if (mContext == null || mContext.isFinishing()) return;
        // The screen group is read now, when the ad is asked for. The flag set later in onAdShow
        // then goes to the group that asked, even if AdUtil.nowShowTcType changes while the ad
        // loads.
        final boolean mainGroup = AdUtil.nowShowTcType;
        // The null IAdShowJlspTypeView means a missing code id or a load error is dropped without
        // telling anyone.
        loadFullScreenVideo(mContext, new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
            @Override
            public void onAdShow() {
                // The flags are set only once the ad is on screen, not when it loads, so a failed
                // or unshown load leaves the screen group free to try again.
                AdUtil.isOpenTcAdCsjSuccess = true;
                AdUtil.isOpenTcAdSuccess = true;
                if (mainGroup) {
                    AdUtil.isOpenMainTcAdSuccess = true;
                } else {
                    AdUtil.isOpenFunctionTcAdSuccess = true;
                }
            }

            @Override
            public void onAdVideoBarClick() {
            }

            @Override
            public void onAdClose() {
            }

            @Override
            public void onVideoComplete() {
            }

            @Override
            public void onSkippedVideo() {
            }
        }, null);
    }

    /**
     * Express banner of AdUtil.showNativeExpressAd: the rendered ad replaces the container's
     * content; no ad empties the container.
     */
    public static void showCsjDraw_un_3(Activity mContext, final FrameLayout mExpressContainer, String mCodeId, final ICsjDrawView iCsjDrawView) {
        // One express ad is asked for, and only its width is fixed, to the full screen width in
        // dp, because express sizes are given in dp rather than in pixels.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(mCodeId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(UIUtils.getScreenWidthDp(mContext), 0)
                .build();
        // Each request creates a new loader from the activity, and the callbacks below arrive
        // later, so mExpressContainer must still be usable when they do.
        TTAdManagerHolder.get().createAdNative(mContext).loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // A load error clears whatever the container showed before, so no earlier ad stays
                // up.
                mExpressContainer.removeAllViews();
                if (iCsjDrawView != null) iCsjDrawView.onCsjDrawFail();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty list counts as a failure but, unlike onError, leaves the
                // container's old content in place.
                if (ads == null || ads.isEmpty()) {
                    if (iCsjDrawView != null) iCsjDrawView.onCsjDrawFail();
                    return;
                }
                // Only one ad was asked for with setAdCount(1), so only the first one is used.
                TTNativeExpressAd ad = ads.get(0);
                ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        // A render failure is reported, but the container is left as it was.
                        if (iCsjDrawView != null) iCsjDrawView.onCsjDrawFail();
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        // The old content is removed first, so the container holds exactly one ad
                        // view.
                        mExpressContainer.removeAllViews();
                        mExpressContainer.addView(view);
                        if (iCsjDrawView != null) iCsjDrawView.onCsjDrawShow();
                    }
                });
                // Nothing is shown until render runs; the container changes only in
                // onRenderSuccess.
                ad.render();
            }
        });
    }

    /**
     * Reward video offered before a function. No ad reports loadAdFail; a shown video marks
     * user_code as shown today and reports success when closed.
     */
    public static void showCSJ_Jlsp(final Activity mContext, final String user_code, final IAdShowJlspTypeView iAdShowTypeView) {
        // The counter moves on before loading, so the next function ad is of the next kind even
        // when this one fails or is never shown.
        add_GN_AD_TYPE();
        // user_code is sent as both the user id and the media extra, and the reward amount is
        // AdUtil.AD_COUNT.
        AdSlot adSlot = new AdSlot.Builder().setCodeId(Constants.CSJ_JLSP_ID)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setImageAcceptedSize(1080, 1920)
                .setRewardAmount(AdUtil.AD_COUNT)
                .setUserID(user_code)
                .setOrientation(1)
                .setMediaExtra(user_code)
                .build();
        TTAdManagerHolder.get().createAdNative(mContext).loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.e("CsjAdUtils", "reward video: " + message);
                // iAdShowTypeView is called here and below without a null check, so callers must
                // pass one.
                iAdShowTypeView.loadAdFail();
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        // The day's mark is set as soon as the video appears, so it holds even if
                        // the user closes the video early.
                        AdUtil.setTodayIsShowRewarsVideoAd(user_code);
                    }

                    @Override
                    public void onAdVideoBarClick() {
                    }

                    @Override
                    public void onAdClose() {
                        // Closing counts as success whatever was watched, because onSkippedVideo
                        // and the reward callbacks do nothing.
                        iAdShowTypeView.showSplashAdSuccess();
                    }

                    @Override
                    public void onVideoComplete() {
                        // Completion is reported to StaticPopPresenter with the app's package name
                        // and the fixed code "11".
                        StaticPopPresenter staticPopPresenter = new StaticPopPresenter(this);
                        staticPopPresenter.addstaticPop(mContext.getPackageName(), "11");
                    }

                    @Override
                    public void onVideoError() {
                        // A playback error is reported as showSplashAdFail.
                        iAdShowTypeView.showSplashAdFail();
                    }

                    @Override
                    public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                    }

                    @Override
                    public void onSkippedVideo() {
                    }
                });
                // A finishing activity gets no video, and iAdShowTypeView hears nothing in that
                // case.
                if (!mContext.isFinishing()) ad.showRewardVideoAd(mContext);
            }

            @Override
            public void onRewardVideoCached() {
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ad) {
            }
        });
    }

    /**
     * Full-screen video offered before a function, with the same outcomes as showCSJ_Jlsp.
     */
    public static void showCSJ_qpsp(final Activity mContext, String phoneState, final String user_code, final IAdShowJlspTypeView iAdShowTypeView) {
        // The kind counter moves on first, for the same reason as in showCSJ_Jlsp.
        add_GN_AD_TYPE();
        // Load failures reach iAdShowTypeView.loadAdFail through loadFullScreenVideo. This
        // listener adds the day's mark when the ad shows and reports success when it closes.
        loadFullScreenVideo(mContext, new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
            @Override
            public void onAdShow() {
                AdUtil.setTodayIsShowRewarsVideoAd(user_code);
            }

            @Override
            public void onAdVideoBarClick() {
            }

            @Override
            public void onAdClose() {
                iAdShowTypeView.showSplashAdSuccess();
            }

            @Override
            public void onVideoComplete() {
            }

            @Override
            public void onSkippedVideo() {
            }
        }, iAdShowTypeView);
    }

    /**
     * Shared by the interstitial and the function full-screen video: the listener decides what
     * showing and closing mean, and iAdShowTypeView, when it is not null, hears about load
     * failures.
     */
    private static void loadFullScreenVideo(final Activity mContext, final TTFullScreenVideoAd.FullScreenVideoAdInteractionListener listener, final IAdShowJlspTypeView iAdShowTypeView) {
        String codeId = Constants.CSJ_QPSP_ID;
        // An unset code id fails at once, without any request being made.
        if (TextUtils.isEmpty(codeId)) {
            if (iAdShowTypeView != null) iAdShowTypeView.loadAdFail();
            return;
        }
        AdSlot adSlot = new AdSlot.Builder().setCodeId(codeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setOrientation(1)
                .build();
        TTAdManagerHolder.get().createAdNative(mContext).loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.e("CsjAdUtils", "full-screen video: " + message);
                if (iAdShowTypeView != null) iAdShowTypeView.loadAdFail();
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                // The interaction listener is set before the ad is shown, so that onAdShow cannot
                // be missed.
                ad.setFullScreenVideoAdInteractionListener(listener);
                // A finishing activity drops the loaded ad without any callback, not even to
                // iAdShowTypeView.
                if (!mContext.isFinishing()) ad.showFullScreenVideoAd(mContext);
            }

            @Override
            public void onFullScreenVideoCached() {
            }
        });
    }
}

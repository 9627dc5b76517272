// Stand-in for the ByteDance (CSJ) ad SDK, which can't be had here. Its loaders report "no ad"
// for every request, so the app's own no-ad paths run. Only a test's own call to
// setRewardVideoFillForTest(true) makes reward-video requests deliver a stand-in video that plays
// out at once (shown, completed, rewarded, closed). getRequestCount tells how many ads the app
// has asked for.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;


public final class TTAdSdk {
    /** Error code of every stand-in load: no ad for this request. */
    public static final int NO_AD = 204;
    public static final String NO_AD_MSG = "no ad (stand-in SDK)";

    private static final TTAdManager MANAGER = new TTAdManager() {
        @Override
        public TTAdNative createAdNative(Context context) {
            return new StandInAdNative();
        }
    };
    private static volatile boolean rewardVideoFill;
    private static int requests;

    private TTAdSdk() {
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }

    /** For tests only: whether reward-video requests get a stand-in video. */
    public static void setRewardVideoFillForTest(boolean fill) {
        rewardVideoFill = fill;
    }

    /** How many load requests the loaders have had in this process. */
    public static synchronized int getRequestCount() {
        return requests;
    }

    private static synchronized void countRequest() {
        requests++;
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    private static final class StandInAdNative implements TTAdNative {
        @Override
        public void loadSplashAd(AdSlot adSlot, final CSJSplashAdListener listener, int timeout) {
            // adSlot and timeout are ignored in this stub; the CSJ SDK requests a splash ad for
            // the slot's code id and gives up after timeout milliseconds.
            countRequest();
            post(new Runnable() {
                @Override
                public void run() {
                    listener.onSplashLoadFail(new CSJAdError(NO_AD, NO_AD_MSG));
                }
            });
        }

        @Override
        public void loadRewardVideoAd(final AdSlot adSlot, final RewardVideoAdListener listener) {
            countRequest();
            post(new Runnable() {
                @Override
                public void run() {
                    if (!rewardVideoFill) {
                        listener.onError(NO_AD, NO_AD_MSG);
                        return;
                    }
                    StandInRewardVideo ad = new StandInRewardVideo(adSlot);
                    listener.onRewardVideoAdLoad(ad);
                    // Both cached callbacks follow the load at once in this stub, while the CSJ
                    // SDK sends them only after the video has been downloaded.
                    listener.onRewardVideoCached();
                    listener.onRewardVideoCached(ad);
                }
            });
        }

        @Override
        public void loadFullScreenVideoAd(AdSlot adSlot, final FullScreenVideoAdListener listener) {
            countRequest();
            post(new Runnable() {
                @Override
                public void run() {
                    listener.onError(NO_AD, NO_AD_MSG);
                }
            });
        }

        @Override
        public void loadNativeExpressAd(AdSlot adSlot, final NativeExpressAdListener listener) {
            countRequest();
            post(new Runnable() {
                @Override
                public void run() {
                    listener.onError(NO_AD, NO_AD_MSG);
                }
            });
        }
    }

    /** A reward video that plays out at once when shown. */
    private static final class StandInRewardVideo implements TTRewardVideoAd {
        private final AdSlot slot;
        private RewardAdInteractionListener listener;

        StandInRewardVideo(AdSlot slot) {
            this.slot = slot;
        }

        @Override
        public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
            this.listener = listener;
        }

        @Override
        public void setDownloadListener(TTAppDownloadListener listener) {
        }

        @Override
        public void showRewardVideoAd(Activity activity) {
            final RewardAdInteractionListener l = listener;
            if (l == null) {
                return;
            }
            post(new Runnable() {
                @Override
                public void run() {
                    l.onAdShow();
                    l.onVideoComplete();
                    // The reward is fixed here (amount 1, the code id as its name, error 0); the
                    // CSJ SDK reports the reward its server verified.
                    l.onRewardVerify(true, 1, slot.getCodeId(), 0, "");
                    l.onRewardArrived(true, 0, new Bundle());
                    l.onAdClose();
                }
            });
        }
    }

}

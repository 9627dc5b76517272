// Stand-in for the GDT ad SDK, which can't be had here: an interstitial ad request. Loading
// reports onNoAD a moment later on the main thread, so the app's own no-ad path runs.
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.util.AdError;

public class UnifiedInterstitialAD {
    private UnifiedInterstitialADListener listener;

    /**
     * activity and posId are ignored in this stub; the GDT SDK requests its ad for posId.
     */
    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.listener = listener;
    }

    public void loadAD() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onNoAD(AdError.noAd());
                }
            }
        });
    }

    /** Shows a received ad; with nothing received there is nothing to show. */
    public void show() {
    }

    public void close() {
    }

    public void destroy() {
        listener = null;
    }
}

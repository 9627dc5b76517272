// Stand-in for the GDT ad SDK, which can't be had here: a splash ad request. Fetching reports
// onNoAD a moment later on the main thread, so the app's own no-ad path runs.
package com.qq.e.ads.splash;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.qq.e.comm.compliance.DownloadConfirmListener;
import com.qq.e.comm.util.AdError;

import java.util.HashMap;
import java.util.Map;

public class SplashAD {
    private final String posId;
    private final SplashADListener listener;
    private int bidEcpm = -1;

    /**
     * context and fetchDelay are ignored here; the GDT SDK takes fetchDelay as its fetch timeout.
     */
    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay) {
        this.posId = posId;
        this.listener = listener;
    }

    public void fetchAdOnly() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onNoAD(AdError.noAd());
                }
            }
        });
    }

    /** Shows a fetched ad; with nothing fetched there is nothing to show. */
    public void showAd(ViewGroup container) {
    }

    /**
     * Fixed at -1 in this stub; the GDT SDK gives a fetched ad's price.
     */
    public int getECPM() {
        return -1;
    }

    public String getECPMLevel() {
        return "";
    }

    public Map<String, Object> getExtraInfo() {
        Map<String, Object> info = new HashMap<>();
        info.put("request_id", posId);
        return info;
    }

    public void setBidECPM(int price) {
        bidEcpm = price;
    }

    public void setDownloadConfirmListener(DownloadConfirmListener listener) {
    }

    public void sendWinNotification(int price) {
    }

    public void sendLossNotification(int price, int reason, String winAdnId) {
    }
}

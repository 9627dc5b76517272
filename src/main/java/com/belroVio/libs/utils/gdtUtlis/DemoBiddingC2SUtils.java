/*
 * Sends a client-side bidding result for a typeGdt splash ad according to reportBiddingWinLoss,
 * which starts at REPORT_NONE, and under that value nothing is sent.
 */
package com.belroVio.libs.utils.gdtUtlis;

import com.qq.e.ads.splash.SplashAD;

/**
 * Client-side bidding report of a loaded typeGdt splash: win, loss, or (the default) no report.
 */
public class DemoBiddingC2SUtils {
    public static final int REPORT_NONE = -1;
    public static final int REPORT_WIN = 0;
    public static final int REPORT_LOSS = 1;

    private static int reportBiddingWinLoss = REPORT_NONE;
    /** Price of the winning bid, reported on a loss. */
    private static int winPrice = 0;

    public static void reportBiddingWinLoss(SplashAD splashAD) {
        if (splashAD == null) return;
        if (reportBiddingWinLoss == REPORT_WIN) {
            // A win reports the ad's own ECPM back as the price.
            splashAD.sendWinNotification(splashAD.getECPM());
        } else if (reportBiddingWinLoss == REPORT_LOSS) {
            // A loss sends winPrice, the fixed reason 1 and an empty third argument.
            splashAD.sendLossNotification(winPrice, 1, "");
        }
    }
}

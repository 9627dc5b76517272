/*
 * Holds the bid-floor flag for typeGdt splashes. It starts false and this class never changes it,
 * so isNeedSetBidECPM answers false.
 */
package com.belroVio.libs.utils.gdtUtlis;

/**
 * Settings of the typeGdt splash requests.
 */
public class DemoUtil {
    /** Whether a loaded splash gets a bid floor (ECPM) before it is shown. */
    private static boolean needSetBidECPM = false;

    public static boolean isNeedSetBidECPM() {
        return needSetBidECPM;
    }
}

/*
 * Converts dp to whole pixels with the system density, rounding half up: 10 dp at density 2.75
 * gives 27.5 + 0.5, which is 28.
 */
package com.tellevia.app.utils;

import android.content.res.Resources;

/**
 * Screen unit conversions with the device's display density.
 */
public class ScreenUtil {

    public static int dip2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}

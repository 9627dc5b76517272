/*
 * Reads the screen width in pixels from the display metrics of the context's resources.
 */
package com.belroVio.libs.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen size helpers.
 */
public class DensityUtil {
    /**
     * The width of the screen in pixels.
     */
    public static int getWindowWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }
}

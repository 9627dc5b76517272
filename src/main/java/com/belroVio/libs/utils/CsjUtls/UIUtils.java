/*
 * Reads the current display metrics on every call and caches nothing, so the values follow
 * rotation and density changes.
 */
package com.belroVio.libs.utils.CsjUtls;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

/**
 * Screen sizes for typeCsj ad requests: pixels for image sizes, dp for express sizes.
 */
public class UIUtils {

    private static DisplayMetrics metrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static int getScreenWidthInPx(Context context) {
        return metrics(context).widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return metrics(context).heightPixels;
    }

    public static float getScreenWidthDp(Context context) {
        DisplayMetrics dm = metrics(context);
        // A density of 0 or less is replaced by 1, so the pixel value comes back unchanged; 1080
        // px at density 2.75 gives about 392.7 dp.
        return dm.widthPixels / (dm.density <= 0 ? 1 : dm.density);
    }

    public static float px2dip(Context context, float px) {
        float density = metrics(context).density;
        return px / (density <= 0 ? 1 : density);
    }

    /** Takes the view out of its parent, so that it can be added to another container. */
    public static void removeFromParent(View view) {
        // A null view, a view without a parent, or one whose parent is not a ViewGroup is left as
        // it is.
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}

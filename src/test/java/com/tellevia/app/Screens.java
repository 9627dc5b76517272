/*
 * Renders a view, or an activity's whole window through its decor view, into an ARGB bitmap and
 * saves it as a PNG. A view that was never laid out is first sized to 1080 by 1920.
 */
package com.tellevia.app;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

/** Writes what a screen shows to target/screens/NAME.png, for README's start command. */
public final class Screens {
    private Screens() {
    }

    public static File shot(Activity activity, String name) throws Exception {
        return shot(activity.getWindow().getDecorView(), name);
    }

    public static File shot(View view, String name) throws Exception {
        // A view that was never laid out reports 0 by 0, and Bitmap.createBitmap rejects a zero
        // size, so it is first measured and laid out at exactly 1080 by 1920. A view already laid
        // out keeps its own size.
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        Bitmap bm = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bm));
        // The directory is relative to the working directory, and a PNG with the same name is
        // overwritten.
        File dir = new File("target/screens");
        dir.mkdirs();
        File out = new File(dir, name + ".png");
        try (FileOutputStream o = new FileOutputStream(out)) {
            bm.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        return out;
    }
}

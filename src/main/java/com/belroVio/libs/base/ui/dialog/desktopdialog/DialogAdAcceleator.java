/*
 * Builds its layout in code: a dark, rounded-off padded column with an image turning endlessly and
 * a loading label. It is placed on a transparent window so only that column shows. Touches outside
 * never close it.
 */
package com.belroVio.libs.base.ui.dialog.desktopdialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lib.cooby.R;

/**
 * Small waiting dialog with a turning wheel, shown while an ad or a recognition is loading.
 * cancelable null or false keeps it on screen until dismissed; true lets back close it.
 */
public class DialogAdAcceleator extends Dialog {

    public DialogAdAcceleator(Context context, Boolean cancelable) {
        super(context);
        // A null Boolean counts as false instead of failing on unboxing.
        setCancelable(cancelable != null && cancelable);
        setCanceledOnTouchOutside(false);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        // The padding is 16 dp in pixels; at density 2 that is 32 px, which makes the wheel 96x96
        // px.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        // The alpha is 0xCC, 204 of 255, so the background is about 80% opaque black.
        root.setBackgroundColor(0xCC000000);
        ImageView wheel = new ImageView(context);
        wheel.setImageResource(R.drawable.acceleator_l);
        // One full turn each second around the image's own centre, at an even speed with no
        // easing.
        RotateAnimation turn = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        turn.setDuration(1000);
        turn.setRepeatCount(Animation.INFINITE);
        turn.setInterpolator(new LinearInterpolator());
        wheel.startAnimation(turn);
        root.addView(wheel, new LinearLayout.LayoutParams(pad * 3, pad * 3));
        TextView text = new TextView(context);
        text.setText("加载中…");
        text.setTextColor(Color.WHITE);
        text.setPadding(0, pad / 2, 0, 0);
        root.addView(text);
        setContentView(root);
        if (getWindow() != null) {
            // Clears the default dialog frame so only the root's own background shows.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }
}

/*
 * A full-screen popup window that inflates the charge-list layout, over a translucent background
 * with a custom animation. It takes focus, so it receives key and touch input, and the close icon
 * dismisses it. Everything is configured in the constructor, so callers only need to create it and
 * show it.
 */
package com.tellevia.app.ui.protocolPopup;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.tellevia.app.R;

public class PopupChargeList extends PopupWindow {


    private Activity mContext;
    private View view;

    public PopupChargeList(Activity context) {

        this.mContext = context;
        // The layout is inflated with a null parent, so the popup's own width and height settings
        // below decide its size.
        view = LayoutInflater.from(context).inflate(R.layout.popup_charge_list, null);
        view.findViewById(R.id.imv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dismiss();
            }
        });
        setContentView(view);
        // 设置高
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        // 设置宽
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);


        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                dismiss();

            }
        });

        //是否聚集
        setFocusable(true);
        // 半透明背景
        setBackgroundDrawable(new ColorDrawable(0xb0000000));

        //动画
        setAnimationStyle(R.style.take_photo_anim);
    }

}

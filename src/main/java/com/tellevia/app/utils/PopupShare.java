/*
 * Inflates popup_share as a full-width, wrap-height popup showing the file's name. The WeChat, QQ
 * and more buttons are bound by the same helper with a different platform each, and Cancel only
 * closes the sheet. Each share is a new ShareAction for the given activity with the file attached,
 * and its result goes to the caller's listener. Showing the popup is left to the caller.
 */
package com.tellevia.app.utils;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tellevia.app.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;

/**
 * Share sheet for an exported file: WeChat, QQ or other apps; each choice shares the file and
 * closes the sheet. The outcome goes to the given listener.
 */
public class PopupShare extends PopupWindow {

    public PopupShare(final Activity activity, final String filePath, final UMShareListener listener) {
        super(LayoutInflater.from(activity).inflate(R.layout.popup_share, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable lets the popup close on a touch outside it.
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setOutsideTouchable(true);
        View view = getContentView();
        view.setFocusableInTouchMode(true);
        ((TextView) view.findViewById(R.id.tv_share_file)).setText(new File(filePath).getName());
        bind(view.findViewById(R.id.share_weixin), activity, filePath, listener, SHARE_MEDIA.WEIXIN);
        bind(view.findViewById(R.id.share_qq), activity, filePath, listener, SHARE_MEDIA.QQ);
        bind(view.findViewById(R.id.share_more), activity, filePath, listener, SHARE_MEDIA.MORE);
        view.findViewById(R.id.share_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Every share button gets the same behaviour here, changing only the platform it sends to.
     */
    private void bind(View button, final Activity activity, final String filePath,
                      final UMShareListener listener, final SHARE_MEDIA media) {
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet is closed before sharing, so it does not remain over the share screen.
                dismiss();
                // The File is built from the path at tap time; its existence is not checked here.
                new ShareAction(activity).setPlatform(media).withFile(new File(filePath))
                        .setCallback(listener).share();
            }
        });
    }
}

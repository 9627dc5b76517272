/*
 * Builds its layout in code on first creation, as a horizontal row of a spinner and a text, and
 * setMessage may be called before or after that.
 */
package com.belroVio.libs.widgets;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Small modal wait dialog: a spinner with a line of text ("请稍候…" unless set).
 */
public class EUProgressDialog extends Dialog {

    private CharSequence message = "请稍候…";
    private TextView messageView;

    public EUProgressDialog(Context context) {
        super(context);
        // Outside taps don't close it, but back still can unless the caller turns cancelling off.
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.HORIZONTAL);
        root.setGravity(Gravity.CENTER_VERTICAL);
        // Converts 16 dp to pixels, so at density 2.0 the padding is 32 px.
        int pad = (int) (16 * getContext().getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        root.addView(new ProgressBar(getContext()));
        messageView = new TextView(getContext());
        messageView.setPadding(pad, 0, 0, 0);
        messageView.setText(message);
        root.addView(messageView);
        setContentView(root);
    }

    /**
     * Before onCreate messageView is null, so the text is only stored and onCreate applies it;
     * after that the view updates at once.
     */
    public void setMessage(CharSequence message) {
        this.message = message;
        if (messageView != null) {
            messageView.setText(message);
        }
    }
}

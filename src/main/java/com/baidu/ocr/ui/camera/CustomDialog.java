/*
 * A reusable confirm/cancel dialog whose layout resource, title, tip text, button labels and
 * colour resources come from one of several constructors. They are applied only when onCreate
 * inflates the layout and calls initView. initView looks views up by fixed ids (dialog_title,
 * dialog_tip, confirm_btn, cancel_btn, divier), so any layout passed in must contain all of them.
 * The confirm button runs the caller's listener. The cancel button dismisses through onClick,
 * unless isCanCancle is false, in which case it and the divider are hidden and back-press and
 * outside-touch cancelling are switched off.
 */
package com.baidu.ocr.ui.camera;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.ocr.ui.R;

/**
 * 显示自定义Dialog的帮助类
 */
public class CustomDialog extends Dialog implements View.OnClickListener {

    private Button confirmBtn,cancelBtn;// 后面两个点击按钮

    private String mtitle,mtip,btnLeft,btnRight;// 提示框标题和提示信息
    
    Context context;
    
    int layoutRes;// 布局文件

    private View divier;

    private ImageView qrcode;

    /**
     * Both colours are resource ids, not colour values. initView resolves them with getColor, and
     * constructors that take no colours keep these defaults.
     */
    private int affirmColor = R.color.bg_main;

    private int cancelColor = R.color.tab_color;

    private TextView title,tip;
    public static final int TOAST_TIME = 1000;

    /**
     * Only the boolean constructor sets this. When it stays true, initView later calls
     * setCanceledOnTouchOutside(true), and because initView runs after the constructors, that
     * setting replaces the false value they set.
     */
    private boolean isCanCancle = true;

    View.OnClickListener listenner;

    public CustomDialog(Context context) {
        super(context);
        this.context = context;
    }

    public CustomDialog(Context context, int themeResId, int layoutRes, String mtitle,
                        String mtip, int affirmColor, int cancelColor, View.OnClickListener listenner) {
        super(context, themeResId);
        this.context = context;
        this.layoutRes = layoutRes;
        this.mtitle = mtitle;
        this.mtip = mtip;
        this.affirmColor = affirmColor;
        this.cancelColor = cancelColor;
        this.listenner = listenner;
        setCanceledOnTouchOutside(false);
    }

    public CustomDialog(Context context, int themeResId, int layoutRes, String mtitle,
                        String mtip, String btnRight, View.OnClickListener listenner) {
        super(context, themeResId);
        this.context = context;
        this.layoutRes = layoutRes;
        this.mtitle = mtitle;
        this.mtip = mtip;
        this.btnRight = btnRight;
        this.listenner = listenner;
        setCanceledOnTouchOutside(false);
    }

    public CustomDialog(Context context, int themeResId, int layoutRes, String mtitle,
                        String mtip, String btnLeft, String btnRight,int affirmColor,
                        int cancelColor, View.OnClickListener listenner) {
        super(context, themeResId);
        this.context = context;
        this.layoutRes = layoutRes;
        this.mtitle = mtitle;
        this.mtip = mtip;
        this.btnLeft = btnLeft;
        this.btnRight = btnRight;
        this.affirmColor = affirmColor;
        this.cancelColor = cancelColor;
        this.listenner = listenner;
        setCanceledOnTouchOutside(false);
    }

    public CustomDialog(Context context, int themeResId, int layoutRes, String mtitle,
                        String mtip, boolean isCanCancle, View.OnClickListener listenner) {
        super(context, themeResId);
        this.context = context;
        this.layoutRes = layoutRes;
        this.mtitle = mtitle;
        this.mtip = mtip;
        this.isCanCancle = isCanCancle;
        this.listenner = listenner;
    }

    /**
     * Sets no title, tip or listener, so the title row is hidden and the confirm button gets a
     * null listener.
     */
    public CustomDialog(Context context, int layoutRes) {
        super(context);
        this.context = context;
        this.layoutRes = layoutRes;
    }

    /**
     * Must run after setContentView, because every findViewById below searches the inflated
     * layout.
     */
    private void initView(String text,String tipText){
        title = findViewById(R.id.dialog_title);
        tip = findViewById(R.id.dialog_tip);
        confirmBtn = findViewById(R.id.confirm_btn);
        cancelBtn = findViewById(R.id.cancel_btn);
        divier = findViewById(R.id.divier);
        // A null label leaves whatever text the layout gives the button.
        if (btnLeft != null)
        cancelBtn.setText(btnLeft);
        if (btnRight != null)
        confirmBtn.setText(btnRight);
        confirmBtn.setTextColor(context.getResources().getColor(affirmColor));
        cancelBtn.setTextColor(context.getResources().getColor(cancelColor));
        // A null or empty title (the layout-only constructor sets none) hides the title row. The
        // text is still set, so the view keeps it.
        if (TextUtils.isEmpty(text))title.setVisibility(View.GONE);
        title.setText(text);
        tip.setText(tipText);

        confirmBtn.setOnClickListener(listenner);
        // This assignment is replaced in both branches below, according to isCanCancle.
        cancelBtn.setOnClickListener(this);

        // In the non-cancelable branch, confirm is the only way the user can close the dialog.
        if (!isCanCancle){
            cancelBtn.setOnClickListener(null);
            cancelBtn.setVisibility(View.GONE);
            divier.setVisibility(View.GONE);
            this.setCanceledOnTouchOutside(false);
            this.setCancelable(false);
        }else {
            cancelBtn.setOnClickListener(this);
            cancelBtn.setVisibility(View.VISIBLE);
            divier.setVisibility(View.VISIBLE);
            this.setCanceledOnTouchOutside(true);
            this.setCancelable(true);
        }

    }


    @Override
    public void onClick(View v) {
        // Confirm clicks never reach here, because confirm has its own listener; only the cancel
        // id dismisses.
        if (v.getId() == R.id.cancel_btn) {
            dismiss();
        }
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(layoutRes);

        initView(mtitle,mtip);

    }

    /**
     * cancelBtn is assigned only in onCreate, so this must be called after the dialog has been
     * shown or created. The given listener replaces the default dismiss behaviour.
     */
    public void setCancelBtnOnclick(View.OnClickListener listener){
        cancelBtn.setOnClickListener(listener);
    }

}

/*
 * Sets up every screen in a fixed order: context, progress dialog, layout from getLayoutId,
 * ButterKnife binding, initView, then afterCreate. The dialog is released and the views unbound in
 * onDestroy. Subclasses supply the layout and the post-create logic. They get shared helpers for
 * the waiting dialog, keyboard hiding, opening screens, the version code and a light status bar.
 */
package com.belroVio.libs.base.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.belroVio.libs.base.ui.vip.popup.PopupVip;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the app's screens: sets the layout of getLayoutId, binds the views, then calls
 * initView and afterCreate.
 */
public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Set to the activity itself in onCreate.
     */
    protected Context mContext;
    /** Set once an ad's one-time error fallback has run on this screen (AdUtil). */
    public boolean isFirstError = false;
    /** Set when the splash comes back to the front after the first start. */
    public boolean isSplash2 = false;
    private Unbinder unbinder;
    /** The screen's waiting dialog. */
    protected ProgressDialog mDialog;

    /**
     * Called once in onCreate and passed to setContentView.
     */
    protected abstract int getLayoutId();

    /**
     * Runs last in onCreate, after the views are bound and initView has run.
     */
    protected abstract void afterCreate();

    /**
     * Hook that runs before afterCreate; it does nothing unless overridden.
     */
    protected void initView() {
    }

    /** The light status bar of the white screens. */
    protected void initView6() {
        StatusBarLightMode(this, android.R.color.white);
    }

    /**
     * Shows the VIP mark imId inside the function button llId while the function is offered
     * behind the VIP popup, and hides it otherwise.
     */
    public void setShowJlspImage(int llId, int imId) {
        View button = findViewById(llId);
        // Returns quietly when either view is missing from the layout.
        View mark = button == null ? null : button.findViewById(imId);
        if (mark != null) {
            mark.setVisibility(PopupVip.isVipStart(this, button) ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Made before the layout and the hooks, so initView and afterCreate can already show it.
        mDialog = new ProgressDialog(this);
        setContentView(getLayoutId());
        // Binding has to follow setContentView, because ButterKnife looks the views up in the
        // content that was just set.
        unbinder = ButterKnife.bind(this);
        initView();
        afterCreate();
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before the activity is destroyed, so it is not left attached to
        // a dead window.
        dismissProgressDialog();
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }

    public void showProgressDialog(Context context, String message) {
        // The context argument is not used. The one dialog made in onCreate is reused with the new
        // message.
        mDialog.setMessage(message);
        mDialog.show();
    }

    public void dismissProgressDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    public void showDialog() {
        showProgressDialog(this, "加载中...");
    }

    public void dismissDialog() {
        dismissProgressDialog();
    }

    /** Opens the screen cls with the bundle as its extras. */
    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public static int getVersionCode(Context context) {
        try {
            // Gives 0 when the package lookup fails.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            return 0;
        }
    }

    public void hideKeyboard() {
        // With no focused view there is no window token to close the keyboard on, so nothing
        // happens.
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** Colours the status bar and asks for dark status bar icons where the system offers them. */
    public void StatusBarLightMode(Activity activity, int colorRes) {
        // Below API 23 (M) neither the colour nor the icon mode is changed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activity.getWindow().setStatusBarColor(activity.getResources().getColor(colorRes));
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}

/*
 * Sets up every tab in this order: the host activity is stored in onAttach, the layout is inflated
 * and bound with ButterKnife in onCreateView, initView runs, and afterCreate runs in
 * onViewCreated. onHiddenChanged turns showing a hidden fragment into onShow. At most one progress
 * dialog is held, and it is closed along with the view.
 */
package com.belroVio.libs.base.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the app's tabs: inflates getLayoutId, binds the views, then calls initView and
 * afterCreate.
 */
public abstract class BaseFragment extends Fragment {
    /**
     * Both fields hold the same activity from onAttach; a host that is not an Activity fails the
     * cast there.
     */
    protected Activity mContext;
    protected Activity _mActivity;
    /** The fragment's root view. */
    protected View view;
    /** Set while the tab's in-page (zgn) ad is open; the tab clears it when it opens. */
    public boolean isOpenZGN_AD = false;
    private Unbinder unbinder;
    private ProgressDialog progressDialog;

    protected abstract int getLayoutId();

    protected abstract void afterCreate();

    protected void initView(View view) {
    }

    /** Called each time the tab's fragment is shown again. */
    protected void onShow() {
    }

    /**
     * onHiddenChanged fires only when the fragment is hidden or shown by a transaction, not on
     * first display; onShow runs only in the shown case.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            onShow();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = (Activity) context;
        _mActivity = (Activity) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated with attachToRoot false because the fragment manager adds the
        // returned view to the container itself.
        view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        initView(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView has returned, so the bound views and the view field are already
        // set.
        afterCreate();
    }

    @Override
    public void onDestroyView() {
        dismissProgressDialog();
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    public void showProgressDialog(Context context, String message) {
        // Any dialog already showing is closed first, so repeated calls never stack dialogs.
        dismissProgressDialog();
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(message);
        progressDialog.show();
    }

    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // Cleared even when the dialog was not showing, so the next show always builds a fresh
        // dialog.
        progressDialog = null;
    }

    public void hideKeyboard() {
        View view = _mActivity == null ? null : _mActivity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) _mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}

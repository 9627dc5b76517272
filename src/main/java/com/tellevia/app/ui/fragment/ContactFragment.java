/*
 * Shows the contact screen as a fragment whose back button is visible only when requested.
 * newInstance stores the isBack flag in the arguments, afterCreate reads it to reveal ivBack, and
 * a click on ivBack finishes the host activity.
 */
package com.tellevia.app.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belroVio.libs.base.ui.BaseFragment;
import com.tellevia.app.R;
import com.tellevia.app.event.LoginEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ContactFragment extends BaseFragment {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_scan)
    ImageView ivScan;

    /**
     * The flag goes through the arguments Bundle, so Android restores it when it re-creates the
     * fragment.
     */
    public static ContactFragment newInstance(boolean isBack) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isBack", isBack);
        ContactFragment fragment = new ContactFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_contact;
    }

    @Override
    protected void afterCreate() {
        // Arguments are set only in newInstance, so this line expects the fragment to be built
        // there. A missing flag defaults to false and keeps the back button hidden.
        if (getArguments().getBoolean("isBack", false)) {
            ivBack.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginEvent event) {

    }


    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                getActivity().finish();
                break;
        }
    }

}

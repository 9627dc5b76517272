/*
 * Posts a PayVipAgreementBreakApi with the user code, plan type and both application ids. Unlike
 * the other presenters, it never calls mIview. Each callback checks the owner's type at the time
 * of the call, so an owner that does not implement PayVipAgreementBreakView can still send the
 * request and simply gets no callback.
 */
package com.belroVio.libs.net.MyAdUtils.Presenter;

import com.belroVio.libs.net.MyAdUtils.api.PayVipAgreementBreakApi;
import com.belroVio.libs.net.MyAdUtils.base.BasePresenter;
import com.belroVio.libs.net.MyAdUtils.view.PayVipAgreementBreakView;
import com.belroVio.libs.net.basehttp.BaseResultBean;
import com.belroVio.libs.net.basehttp.HttpManager;

/**
 * Asks Member/payVipAgreementBreak to end the auto-renew agreement. The outcome goes to the
 * owner only when it is a PayVipAgreementBreakView (the logoff screen just sends it).
 */
public class PayVipAgreementBreakPresenter extends BasePresenter<PayVipAgreementBreakView, Object, BaseResultBean<String>> {

    public PayVipAgreementBreakPresenter(Object lifecycle) {
        super(lifecycle);
    }

    public void getpayVipAgreementBreak(String user_code, String type, String app_application_id, String throw_app_application_id) {
        PayVipAgreementBreakApi api = new PayVipAgreementBreakApi(this, lifecycle);
        api.setUser_code(user_code);
        api.setType(type);
        api.setApp_application_id(app_application_id);
        api.setThrow_app_application_id(throw_app_application_id);
        HttpManager.getInstance().postAction(api);
    }

    @Override
    public void onSuccess(BaseResultBean<String> m) {
        if (m == null || !m.isSuccess()) {
            onFailure();
            return;
        }
        // The guard is needed because the constructor's cast to V is unchecked under erasure.
        // Calling through mIview on an owner that is not a PayVipAgreementBreakView would throw a
        // ClassCastException here.
        if (lifecycle instanceof PayVipAgreementBreakView) {
            ((PayVipAgreementBreakView) lifecycle).getPayVipAgreementBreakSuccess(m.getData());
        }
    }

    @Override
    protected void onFailure() {
        // The same guard applies on the failure path, which also runs on network errors through
        // BasePresenter.onError.
        if (lifecycle instanceof PayVipAgreementBreakView) {
            ((PayVipAgreementBreakView) lifecycle).getPayVipAgreementBreakFailure();
        }
    }
}

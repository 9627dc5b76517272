/*
 * Posts a PayVipAgreementApi with the user code, plan type and both application ids, and passes
 * the answer's data to the view. Refusals and network errors both call getShowMemberPayVipFailure.
 */
package com.belroVio.libs.net.MyAdUtils.Presenter;

import com.belroVio.libs.net.MyAdUtils.api.PayVipAgreementApi;
import com.belroVio.libs.net.MyAdUtils.base.BasePresenter;
import com.belroVio.libs.net.MyAdUtils.bean.PayVipAgreementBean;
import com.belroVio.libs.net.MyAdUtils.view.PayVipAgreementView;
import com.belroVio.libs.net.basehttp.BaseResultBean;
import com.belroVio.libs.net.basehttp.HttpManager;

/**
 * Asks Member/payVipAgreement for the request that signs the auto-renew agreement.
 */
public class PayVipAgreementPresenter extends BasePresenter<PayVipAgreementView, Object, BaseResultBean<PayVipAgreementBean>> {

    public PayVipAgreementPresenter(Object lifecycle) {
        super(lifecycle);
    }

    public void getPayVipAgreement(String user_code, String type, String app_application_id, String throw_app_application_id) {
        PayVipAgreementApi api = new PayVipAgreementApi(this, lifecycle);
        api.setUser_code(user_code);
        api.setType(type);
        api.setApp_application_id(app_application_id);
        api.setThrow_app_application_id(throw_app_application_id);
        HttpManager.getInstance().postAction(api);
    }

    @Override
    public void onSuccess(BaseResultBean<PayVipAgreementBean> m) {
        // Only isSuccess is checked, so the view can receive null data with a successful answer
        // and has to handle that.
        if (m == null || !m.isSuccess()) {
            onFailure();
            return;
        }
        mIview.getPayVipAgreementViewSuccess(m.getData());
    }

    @Override
    protected void onFailure() {
        mIview.getShowMemberPayVipFailure();
    }
}

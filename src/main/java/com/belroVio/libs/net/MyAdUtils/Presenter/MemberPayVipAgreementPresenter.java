/*
 * Sends the user code, plan type and both application ids through MemberPayVipAgreementApi, then
 * passes the returned order to the view. It shares MemberPayVipView and its two callbacks with
 * MemberPayVipPresenter, so the callback alone cannot tell which of the two requests answered.
 */
package com.belroVio.libs.net.MyAdUtils.Presenter;

import com.belroVio.libs.net.MyAdUtils.api.MemberPayVipAgreementApi;
import com.belroVio.libs.net.MyAdUtils.base.BasePresenter;
import com.belroVio.libs.net.MyAdUtils.bean.VipPayOrder;
import com.belroVio.libs.net.MyAdUtils.view.MemberPayVipView;
import com.belroVio.libs.net.basehttp.BaseResultBean;
import com.belroVio.libs.net.basehttp.HttpManager;

/**
 * Asks Member/payVipAgreement1 for the order of a VIP plan bought by agreement.
 */
public class MemberPayVipAgreementPresenter extends BasePresenter<MemberPayVipView, Object, BaseResultBean<VipPayOrder>> {

    public MemberPayVipAgreementPresenter(Object lifecycle) {
        super(lifecycle);
    }

    public void getPayVipAgreement1(String user_code, String type, String app_application_id, String throw_app_application_id) {
        MemberPayVipAgreementApi api = new MemberPayVipAgreementApi(this, lifecycle);
        api.setUser_code(user_code);
        api.setType(type);
        api.setApp_application_id(app_application_id);
        api.setThrow_app_application_id(throw_app_application_id);
        HttpManager.getInstance().postAction(api);
    }

    @Override
    public void onSuccess(BaseResultBean<VipPayOrder> m) {
        // An order is required. A successful answer with no data is treated as a failure, so the
        // view never gets a null order.
        if (m == null || !m.isSuccess() || m.getData() == null) {
            onFailure();
            return;
        }
        mIview.showMemberPayVip(m.getData());
    }

    @Override
    protected void onFailure() {
        mIview.getMemberPayVipFailure();
    }
}

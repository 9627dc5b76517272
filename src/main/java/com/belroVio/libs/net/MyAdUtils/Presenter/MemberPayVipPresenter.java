/*
 * Builds the request inline as an anonymous CoobyApi rather than a separate api class. Its private
 * fields carry the user code, plan type and both application ids. getFlowable passes the api
 * object itself to object2Map, and the result goes to ApiService.MemberPayVip. The answer reaches
 * the same MemberPayVipView callbacks that the agreement purchase uses.
 */
package com.belroVio.libs.net.MyAdUtils.Presenter;

import com.belroVio.libs.net.MyAdUtils.base.BasePresenter;
import com.belroVio.libs.net.MyAdUtils.bean.VipPayOrder;
import com.belroVio.libs.net.MyAdUtils.service.ApiService;
import com.belroVio.libs.net.MyAdUtils.view.MemberPayVipView;
import com.belroVio.libs.net.basehttp.BaseResultBean;
import com.belroVio.libs.net.basehttp.CoobyApi;
import com.belroVio.libs.net.basehttp.HttpManager;

import io.reactivex.Flowable;
import retrofit2.Retrofit;

/**
 * Asks Member/payVip for the order of a one-off VIP purchase.
 */
public class MemberPayVipPresenter extends BasePresenter<MemberPayVipView, Object, BaseResultBean<VipPayOrder>> {

    public MemberPayVipPresenter(Object lifecycle) {
        super(lifecycle);
    }

    public void getMemberPayVip(final String userCode, final String priceType, final String appId, final String throwAppId) {
        HttpManager.getInstance().postAction(new CoobyApi(this, lifecycle) {
            // The arguments are copied into fields because the request map is built from this api
            // object through object2Map(this), not from the method's parameters.
            private String user_code = userCode;
            private String type = priceType;
            private String app_application_id = appId;
            private String throw_app_application_id = throwAppId;

            @Override
            public Flowable getFlowable(Retrofit retrofit) {
                return retrofit.create(ApiService.class).MemberPayVip(object2Map(this));
            }
        });
    }

    @Override
    public void onSuccess(BaseResultBean<VipPayOrder> m) {
        // As with the agreement purchase, a successful answer with no order counts as a failure.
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

/*
 * Builds a GetLinkApi for a given application id, posts it through HttpManager and routes the
 * answer to the view. A successful result sends the data list; any other outcome calls
 * getRandomInfoFailure. The presenter itself is the api's listener, so BasePresenter's onNext and
 * onError feed onSuccess and onFailure here.
 */
package com.belroVio.libs.net.MyAdUtils.Presenter;

import com.belroVio.libs.net.MyAdUtils.api.GetLinkApi;
import com.belroVio.libs.net.MyAdUtils.base.BasePresenter;
import com.belroVio.libs.net.MyAdUtils.bean.GetLinkBean;
import com.belroVio.libs.net.MyAdUtils.view.GetLinkView;
import com.belroVio.libs.net.RxApp;
import com.belroVio.libs.net.basehttp.BaseResultBean;
import com.belroVio.libs.net.basehttp.HttpManager;

import java.util.List;

/**
 * Asks Agreement/getlink for the app's agreement links and hands them to the GetLinkView.
 */
public class GetLinkPresenter extends BasePresenter<GetLinkView, Object, BaseResultBean<List<GetLinkBean.DataBean>>> {

    public GetLinkPresenter(Object lifecycle) {
        super(lifecycle);
    }

    public void getlink(String app_application_id) {
        GetLinkApi api = new GetLinkApi(this, lifecycle);
        api.setApp_application_id(app_application_id);
        HttpManager.getInstance().postAction(api);
    }

    /**
     * The links of the running app.
     */
    public void getLinkAliPay() {
        // Uses the package name of the running application as the application id for the request.
        getlink(RxApp.application.getPackageName());
    }

    @Override
    public void onSuccess(BaseResultBean<List<GetLinkBean.DataBean>> m) {
        // A null answer, or one the backend marks as unsuccessful, takes the same failure path as
        // a network error. A successful answer passes its data on unchecked, so the list may be
        // null.
        if (m != null && m.isSuccess()) {
            mIview.showGetLink(m.getData());
        } else {
            onFailure();
        }
    }

    @Override
    protected void onFailure() {
        mIview.getRandomInfoFailure();
    }
}

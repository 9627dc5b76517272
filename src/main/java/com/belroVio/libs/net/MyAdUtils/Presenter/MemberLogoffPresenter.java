/*
 * Posts a MemberLogoffApi with the user code and application id, through a method that keeps the
 * name getMemberGetInfo. Success is judged only by isSuccess; the answer's data is never read. On
 * any failure, the stored member data stays.
 */
package com.belroVio.libs.net.MyAdUtils.Presenter;

import com.belroVio.libs.data.PublicSp;
import com.belroVio.libs.net.MyAdUtils.api.MemberLogoffApi;
import com.belroVio.libs.net.MyAdUtils.base.BasePresenter;
import com.belroVio.libs.net.MyAdUtils.view.MemberLogoutView;
import com.belroVio.libs.net.basehttp.BaseResultBean;
import com.belroVio.libs.net.basehttp.HttpManager;

/**
 * Asks Member/logoff to end the member; once it has, the kept member state is dropped.
 */
public class MemberLogoffPresenter extends BasePresenter<MemberLogoutView, Object, BaseResultBean<String>> {

    public MemberLogoffPresenter(Object lifecycle) {
        super(lifecycle);
    }

    public void getMemberGetInfo(String user_code, String app_application_id) {
        MemberLogoffApi api = new MemberLogoffApi(this, lifecycle);
        api.setUser_code(user_code);
        api.setApp_application_id(app_application_id);
        HttpManager.getInstance().postAction(api);
    }

    @Override
    public void onSuccess(BaseResultBean<String> m) {
        if (m == null || !m.isSuccess()) {
            onFailure();
            return;
        }
        // The stored member data is cleared first, so getVipDataStart already returns null when
        // showMenbeLogout runs.
        PublicSp.setVipDataStart(null);
        mIview.showMenbeLogout();
    }

    @Override
    protected void onFailure() {
        mIview.getMemberLogoutFailure();
    }
}

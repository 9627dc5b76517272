/*
 * Posts a MemberGetInfoApi with the user code and both application ids. On a successful answer
 * that carries data, it stores the member bean in preferences and then shows it. A refused answer,
 * empty data or a network error all end in getMemberGetInfoFailure, and the member data already
 * stored is then left as it was.
 */
package com.belroVio.libs.net.MyAdUtils.Presenter;

import com.belroVio.libs.data.PublicSp;
import com.belroVio.libs.net.MyAdUtils.api.MemberGetInfoApi;
import com.belroVio.libs.net.MyAdUtils.base.BasePresenter;
import com.belroVio.libs.net.MyAdUtils.bean.MenberGetInfoBean;
import com.belroVio.libs.net.MyAdUtils.view.MemberGetInfoView;
import com.belroVio.libs.net.basehttp.BaseResultBean;
import com.belroVio.libs.net.basehttp.HttpManager;

/**
 * Asks Member/getInfo for the member's state, keeps it (PublicSp.setVipDataStart, which the VIP
 * checks read) and hands it to the MemberGetInfoView.
 */
public class MemberGetInfoPresenter extends BasePresenter<MemberGetInfoView, Object, BaseResultBean<MenberGetInfoBean>> {

    public MemberGetInfoPresenter(Object lifecycle) {
        super(lifecycle);
    }

    public void getMemberGetInfo(String user_code, String app_application_id, String throw_app_application_id) {
        MemberGetInfoApi api = new MemberGetInfoApi(this, lifecycle);
        api.setUser_code(user_code);
        api.setApp_application_id(app_application_id);
        api.setThrow_app_application_id(throw_app_application_id);
        HttpManager.getInstance().postAction(api);
    }

    @Override
    public void onSuccess(BaseResultBean<MenberGetInfoBean> m) {
        if (m == null || !m.isSuccess() || m.getData() == null) {
            onFailure();
            return;
        }
        // The data is stored before the view is called, so code the view runs can already read it
        // through PublicSp.getVipDataStart.
        PublicSp.setVipDataStart(m.getData());
        mIview.showMenberGetInfo(m.getData());
    }

    @Override
    protected void onFailure() {
        mIview.getMemberGetInfoFailure();
    }
}

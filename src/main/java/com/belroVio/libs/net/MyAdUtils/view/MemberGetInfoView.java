/*
 * One success callback carries the member bean, and one failure callback carries no reason at all.
 */
package com.belroVio.libs.net.MyAdUtils.view;

import com.belroVio.libs.net.MyAdUtils.bean.MenberGetInfoBean;

/**
 * Receives the member info asked by MemberGetInfoPresenter.
 */
public interface MemberGetInfoView {
    void showMenberGetInfo(MenberGetInfoBean mInfoBean);

    void getMemberGetInfoFailure();
}

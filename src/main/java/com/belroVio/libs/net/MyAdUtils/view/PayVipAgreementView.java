/*
 * Success hands over the PayVipAgreementBean whole, and the failure callback takes no arguments.
 */
package com.belroVio.libs.net.MyAdUtils.view;

import com.belroVio.libs.net.MyAdUtils.bean.PayVipAgreementBean;

/**
 * Receives the auto-renew agreement request (PayVipAgreementPresenter).
 */
public interface PayVipAgreementView {
    void getPayVipAgreementViewSuccess(PayVipAgreementBean result);

    void getShowMemberPayVipFailure();
}

/*
 * Success passes its result string on as it stands, and failure passes nothing.
 */
package com.belroVio.libs.net.MyAdUtils.view;

/**
 * Receives the outcome of ending the auto-renew agreement (PayVipAgreementBreakPresenter).
 */
public interface PayVipAgreementBreakView {
    void getPayVipAgreementBreakSuccess(String result);

    void getPayVipAgreementBreakFailure();
}

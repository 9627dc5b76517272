/*
 * Read-only holder of pay_info; no code here sets it, so getPay_info returns null until the field
 * is filled directly.
 */
package com.belroVio.libs.net.MyAdUtils.bean;

/**
 * Answer of Member/payVipAgreement: the signed request that opens the auto-renew agreement.
 */
public class PayVipAgreementBean {
    private String pay_info;

    public String getPay_info() {
        return pay_info;
    }
}

/*
 * Read-only holder of the order fields; getPay_info returns the pay request, or null until the
 * field is filled.
 */
package com.belroVio.libs.net.MyAdUtils.bean;

/**
 * Answer of Member/payVip and Member/payVipAgreement1: a created, unpaid order and the pay
 * request to hand to the payment app.
 */
public class VipPayOrder {
    private String order_no;
    private String pay_info;

    public String getPay_info() {
        return pay_info;
    }
}

/*
 * Success carries the VipPayOrder of the purchase, while failure carries nothing, so no reason
 * reaches the screen.
 */
package com.belroVio.libs.net.MyAdUtils.view;

import com.belroVio.libs.net.MyAdUtils.bean.VipPayOrder;

/**
 * Receives the order of a VIP purchase (MemberPayVipPresenter, MemberPayVipAgreementPresenter).
 */
public interface MemberPayVipView {
    void showMemberPayVip(VipPayOrder result);

    void getMemberPayVipFailure();
}

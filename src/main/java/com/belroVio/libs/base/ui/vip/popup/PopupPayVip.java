/*
 * Adds nothing to PopupVip: the constructor only passes the Activity and callback up, so all
 * behaviour comes from the parent.
 */
package com.belroVio.libs.base.ui.vip.popup;

import android.app.Activity;

import com.belroVio.libs.base.ui.vip.view.IAdJlspView;

/**
 * The member pay popup that the ad flow shows: the same VIP offer as PopupVip, whose close icon
 * reports showAdFail to the given callback.
 */
public class PopupPayVip extends PopupVip {

    public PopupPayVip(Activity mContext, IAdJlspView iAdJlspView) {
        super(mContext, iAdJlspView);
    }
}

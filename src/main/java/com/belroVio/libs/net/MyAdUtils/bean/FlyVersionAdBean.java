/*
 * Combines three switch sources for each ad network's banner: the global ad and banner switches in
 * PublicSp, the network's own PublicSp switch, and the per-version hp value read through
 * VersionAdSwitchBean. The checks short-circuit from left to right, so the version lookup runs
 * only after the PublicSp switches pass.
 */
package com.belroVio.libs.net.MyAdUtils.bean;

import com.belroVio.libs.data.Constants;
import com.belroVio.libs.data.PublicSp;
import com.belroVio.libs.net.RxApp;

/**
 * Banner switches of this version: a network's banner is open when ads are open, the global
 * banner (hp) and network switches are "1", and this version's hp switch of that network is "1".
 */
public class FlyVersionAdBean {

    public static boolean get_CSJ_IS_OPEN_BANNER_POS_ID() {
        return isBannerOpen() && "1".equals(PublicSp.getad_is_open_csj_on())
                && "1".equals(VersionAdSwitchBean.getVersionAdSwitchBean(RxApp.application, "", 1).getCsj().getHp());
    }

    public static boolean get_GDT_IS_OPEN_BANNER_POS_ID() {
        return isBannerOpen() && "1".equals(PublicSp.getad_is_open_gdt_on())
                && "1".equals(VersionAdSwitchBean.getVersionAdSwitchBean(RxApp.application, "", 1).getGdt().getHp());
    }

    private static boolean isBannerOpen() {
        return Constants.IS_OPENAD.equals(PublicSp.getIsOpenAd()) && "1".equals(PublicSp.getad_hp_on());
    }
}

/*
 * Reads and writes string switches and member data through SharedPreferencesUtils under fixed
 * keys. setSwitches rewrites all eleven switch keys at once from one JSON answer, so each getter
 * returns either the backend's text or the empty string, and callers compare that text against
 * values such as "1". Member data is stored as one JSON string and rebuilt with fastjson on every
 * read, so each call to getVipDataStart returns a fresh object. getTodayTimeLogn gives a day value
 * that stays constant until the next local midnight.
 */
package com.belroVio.libs.data;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.belroVio.libs.net.MyAdUtils.bean.MenberGetInfoBean;
import com.belroVio.libs.utils.SharedPreferencesUtils;

import java.util.Calendar;

/**
 * The library's shared switches and member state, kept in preferences: the ad and VIP switches
 * that the backend's Version/versionAdSwitch answer sets (setSwitches), and the member data that
 * Member/getInfo returns.
 */
public class PublicSp {
    /**
     * Preference keys. Each getter reads its key with an empty-string default, so a switch that
     * was never written reads as empty, never as null.
     */
    private static final String IS_OPEN_AD = "is_open_ad";
    private static final String IS_OPEN_GAME = "is_open_game";
    private static final String OPEN_VIP = "open_vip";
    private static final String AD_CP_ON = "ad_cp_on";
    private static final String AD_HP_ON = "ad_hp_on";
    private static final String AD_TC_ON = "ad_tc_on";
    private static final String AD_ZGN_ON = "ad_zgn_on";
    private static final String AD_GN2_ON = "ad_gn2_on";
    private static final String AD_GN3_ON = "ad_gn3_on";
    private static final String AD_IS_OPEN_CSJ_ON = "ad_is_open_csj_on";
    private static final String AD_IS_OPEN_GDT_ON = "ad_is_open_gdt_on";
    /**
     * This key is written only by setIsOpenCharging and is not in the list that setSwitches
     * rewrites, so a later backend answer leaves it untouched.
     */
    private static final String IS_OPEN_CHARGING = "is_open_charging";
    private static final String VIP_DATA_START = "vip_data_start";
    private static final String VIP_7_NO_SHOW = "vip_7_no_show";

    public static String getIsOpenAd() {
        return SharedPreferencesUtils.getSting(IS_OPEN_AD, "");
    }

    public static String getIsOpenGame() {
        return SharedPreferencesUtils.getSting(IS_OPEN_GAME, "");
    }

    public static String getOpen_vip() {
        return SharedPreferencesUtils.getSting(OPEN_VIP, "");
    }

    public static String getad_cp_on() {
        return SharedPreferencesUtils.getSting(AD_CP_ON, "");
    }

    public static String getad_hp_on() {
        return SharedPreferencesUtils.getSting(AD_HP_ON, "");
    }

    public static String getad_tc_on() {
        return SharedPreferencesUtils.getSting(AD_TC_ON, "");
    }

    public static String getad_gn2_on() {
        return SharedPreferencesUtils.getSting(AD_GN2_ON, "");
    }

    public static String getad_gn3_on() {
        return SharedPreferencesUtils.getSting(AD_GN3_ON, "");
    }

    public static String getad_zgn_on() {
        return SharedPreferencesUtils.getSting(AD_ZGN_ON, "");
    }

    public static String getad_is_open_csj_on() {
        return SharedPreferencesUtils.getSting(AD_IS_OPEN_CSJ_ON, "");
    }

    public static String getad_is_open_gdt_on() {
        return SharedPreferencesUtils.getSting(AD_IS_OPEN_GDT_ON, "");
    }

    /**
     * Keeps this app's switches from the backend's Version/versionAdSwitch answer (its JSON text),
     * each under its own name; a switch that the answer lacks is off.
     */
    public static void setSwitches(String json) {
        // The null check in the loop covers a parse that yields no object; every switch is then
        // written as empty.
        JSONObject answer = JSON.parseObject(json);
        // Every key in this list is rewritten on each call, so a switch the new answer omits is
        // cleared instead of keeping its old value. For example, an answer of {"ad_cp_on":"1"}
        // leaves ad_cp_on as "1" and sets the other ten keys to the empty string.
        for (String name : new String[]{IS_OPEN_AD, IS_OPEN_GAME, OPEN_VIP, AD_CP_ON, AD_HP_ON, AD_TC_ON, AD_ZGN_ON,
                AD_GN2_ON, AD_GN3_ON, AD_IS_OPEN_CSJ_ON, AD_IS_OPEN_GDT_ON}) {
            String value = answer == null ? null : answer.getString(name);
            SharedPreferencesUtils.setSting(name, value == null ? "" : value);
        }
    }

    public static void setIsOpenCharging(boolean open) {
        // Off is stored as the empty string, not "0", which matches how the other switches read
        // when they are unset.
        SharedPreferencesUtils.setSting(IS_OPEN_CHARGING, open ? "1" : "");
    }

    /** The member data of the last Member/getInfo answer, or null when none is stored. */
    public static MenberGetInfoBean getVipDataStart() {
        // An empty stored string means there is no member data. setVipDataStart(null) writes
        // exactly that, so after a logoff this method returns null.
        String json = SharedPreferencesUtils.getSting(VIP_DATA_START, "");
        return json.isEmpty() ? null : JSON.parseObject(json, MenberGetInfoBean.class);
    }

    public static void setVipDataStart(MenberGetInfoBean bean) {
        SharedPreferencesUtils.setSting(VIP_DATA_START, bean == null ? "" : JSON.toJSONString(bean));
    }

    public static void setVip_7_no_show(long day) {
        // The long is kept as its decimal text, because only string values are written through
        // SharedPreferencesUtils here.
        SharedPreferencesUtils.setSting(VIP_7_NO_SHOW, String.valueOf(day));
    }

    /** Today, as the time in milliseconds of its local midnight: the same value all day long. */
    public static long getTodayTimeLogn() {
        // Clears every field below the hour on the current local calendar. For example,
        // 15:42:10.500 becomes 00:00:00.000 of the same day, so two calls made on the same day
        // return equal values.
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }
}

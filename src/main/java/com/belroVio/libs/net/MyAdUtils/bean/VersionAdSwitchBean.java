/*
 * Reads back the stored switch answer and always hands out a bean whose three network groups
 * exist, so callers can ask any network for a place without null checks on the group.
 * saveVersionAdSwitch writes the raw answer text, and getVersionAdSwitchBean parses it with Gson
 * on every call.
 */
package com.belroVio.libs.net.MyAdUtils.bean;

import android.content.Context;
import android.text.TextUtils;

import com.belroVio.libs.utils.PreferenceHelper;
import com.google.gson.Gson;

/**
 * The ad switches of this version (Version/versionAdSwitch), per ad network (csj, gdt, qs) and
 * per place: kp splash, cp interstitial, hp popup, eccp second interstitial, cjjlsp and gnjlsp
 * reward videos; "1" is on. The last answer is kept in preferences and read back here; before any
 * answer every switch is off.
 */
public class VersionAdSwitchBean {
    public static final String VERSION_AD_SWITCH_KEY = "VERSION_AD_SWITCH_KEY";

    private SwitchBean csj;
    private SwitchBean gdt;
    private SwitchBean qs;

    /**
     * The stored switches. The package name and version code are those of the asking app, whose
     * switches are the only ones stored.
     */
    public static VersionAdSwitchBean getVersionAdSwitchBean(Context context, String packageName, int versionCode) {
        VersionAdSwitchBean bean = null;
        // Reads whatever saveVersionAdSwitch last stored; an empty string means nothing was saved
        // yet and skips parsing.
        String json = PreferenceHelper.getString(context, VERSION_AD_SWITCH_KEY, "");
        if (!TextUtils.isEmpty(json)) {
            try {
                // Gson fills the fields by name, so csj, gdt, qs and the SwitchBean fields must
                // keep the answer's key names. Malformed text throws here and is caught, which
                // leaves bean null.
                bean = new Gson().fromJson(json, VersionAdSwitchBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Gson can also give null, for example for the text "null", so both failure paths end in
        // an all-off bean.
        if (bean == null) {
            bean = new VersionAdSwitchBean();
        }
        // Only the groups are filled in; their place fields stay null, which compares unequal to
        // "1". Example: stored {"csj":{"kp":"1"}} gives csj.kp "1" and fresh gdt and qs groups
        // with every place off.
        if (bean.csj == null) {
            bean.csj = new SwitchBean();
        }
        if (bean.gdt == null) {
            bean.gdt = new SwitchBean();
        }
        if (bean.qs == null) {
            bean.qs = new SwitchBean();
        }
        return bean;
    }

    public static void saveVersionAdSwitch(Context context, String json) {
        // The text is stored without being checked; a malformed string is kept and reads back as
        // all-off.
        PreferenceHelper.setSting(context, VERSION_AD_SWITCH_KEY, json == null ? "" : json);
    }

    public SwitchBean getCsj() {
        return csj;
    }

    public SwitchBean getGdt() {
        return gdt;
    }

    public SwitchBean getQs() {
        return qs;
    }

    public static class SwitchBean {
        private String kp;
        private String cp;
        private String hp;
        private String eccp;
        private String cjjlsp;
        private String gnjlsp;

        public String getKp() {
            return kp;
        }

        public String getCp() {
            return cp;
        }

        public String getHp() {
            return hp;
        }

        public String getEccp() {
            return eccp;
        }

        public String getCjjlsp() {
            return cjjlsp;
        }

        public String getGnjlsp() {
            return gnjlsp;
        }
    }
}

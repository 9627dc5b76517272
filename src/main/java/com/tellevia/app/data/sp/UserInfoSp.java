/*
 * Persists the user, two cached ads and a device id in three private SharedPreferences files,
 * storing objects as fastjson strings. Savers serialize with JSONObject.toJSONString and commit
 * synchronously. Readers fetch the string through PreferenceHelper.readString and parse it back,
 * returning null when it is empty. isLogin reports true exactly when the stored user JSON string
 * is non-empty, so it follows whatever saveUserInfo last wrote.
 */
package com.tellevia.app.data.sp;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.belroVio.libs.bean.User;
import com.tellevia.app.MyApplication;
import com.tellevia.app.bean.OutsideAd;
import com.belroVio.libs.utils.PreferenceHelper;

public class UserInfoSp {

    /**
     * This one file holds the user JSON, the memberId entry and every flag written by setBoolean.
     */
    private static final String USER_INFO_SP = "user_info_sp";

    private static final String USER_JSON = "user_json";

    private static final String MEMBERID = "memberId";

    private static final String GetFLOATAD_INFO_SP = "floatAd_info_sp";
    private static final String FLOATAD_JSON = "floatAd_json";

    private static final String BROADCASTAD_INFO_SP = "BroadcastAd_info_sp";
    private static final String BROADCASTAD_JSON = "broadcastAd_json";




    /**
     * Serializes the broadcast ad and overwrites any earlier one in its own file; getGetAdtail
     * reads it back from the same file and key.
     */
    public static void saveGetAdtail(Context context, OutsideAd ad) {
        String adJson = JSONObject.toJSONString(ad);
        SharedPreferences.Editor editor = context.getSharedPreferences(BROADCASTAD_INFO_SP,
                Context.MODE_PRIVATE).edit();
        editor.putString(BROADCASTAD_JSON, adJson);
        editor.commit();
    }

    /**
     * 浮动广告
     *
     * @param context
     * @param ad
     */
    public static void saveFloatAdtail(Context context, OutsideAd ad) {
        String adJson = JSONObject.toJSONString(ad);
        // The file is named by FLOATAD_JSON and the key by GetFLOATAD_INFO_SP, and
        // getGetFlaotAdtail reads with the same pairing, so changing only one side would make
        // saved ads unreadable.
        SharedPreferences.Editor editor = context.getSharedPreferences(FLOATAD_JSON,
                Context.MODE_PRIVATE).edit();
        editor.putString(GetFLOATAD_INFO_SP, adJson);
        editor.commit();
    }


    public static OutsideAd getGetAdtail(Context context) {
        String adJson = PreferenceHelper.readString(context, BROADCASTAD_INFO_SP,
                BROADCASTAD_JSON);
        // A missing or empty string returns null without attempting a parse.
        if (TextUtils.isEmpty(adJson)) {
            return null;
        }
        return JSONObject.parseObject(adJson, OutsideAd.class);
    }

    public static OutsideAd getGetFlaotAdtail(Context context) {
        String adJson = PreferenceHelper.readString(context, FLOATAD_JSON,
                GetFLOATAD_INFO_SP);
        if (TextUtils.isEmpty(adJson)) {
            return null;
        }
        return JSONObject.parseObject(adJson, OutsideAd.class);
    }

    /**
     * 保存用户信息
     *
     * @param context
     * @param userInfo
     */
    public static void saveUserInfo(Context context, User userInfo) {
        String userJson = JSONObject.toJSONString(userInfo);
        SharedPreferences.Editor editor = context.getSharedPreferences(USER_INFO_SP,
                Context.MODE_PRIVATE).edit();
        editor.putString(USER_JSON, userJson);
        editor.commit();
    }

    /**
     * 获取用户信息
     *
     * @param context
     * @return
     */
    public static User getUserInfo(Context context) {
        String userJson = PreferenceHelper.readString(context, USER_INFO_SP,
                USER_JSON);
        if (TextUtils.isEmpty(userJson)) {
            return null;
        }
        User userInfo = JSONObject.parseObject(userJson, User.class);
        return userInfo;
    }

    /**
     * 清除用户信息
     *
     * @param context
     */
    public static void clearUserInfo(Context context) {
        // Delegates to PreferenceHelper.clean for user_info_sp, the file that also stores memberId
        // and the setBoolean flags.
        PreferenceHelper.clean(context, USER_INFO_SP);
    }

    /**
     * 用户是否登录
     *
     * @param context
     * @return
     */
    public static boolean isLogin(Context context) {
        String userJson = PreferenceHelper.readString(context, USER_INFO_SP,
                USER_JSON);
        // Only checks that a string is present; it neither parses nor validates the stored user.
        if (TextUtils.isEmpty(userJson)) {
            return false;
        }
        return true;
    }

    /**
     * 获取deviceId
     */
    public static String getDeviceId(Context context) {
        // Reads the memberId key of the user file, which is what setDeviceId writes.
        return PreferenceHelper.readString(context, USER_INFO_SP,
                MEMBERID);
    }

    /**
     * 设置deviceId
     */
    public static void setDeviceId(String deviceId) {
        // Uses the application context, so unlike getDeviceId no Context argument is needed.
        SharedPreferences.Editor editor = MyApplication.getContext().getSharedPreferences(USER_INFO_SP,
                Context.MODE_PRIVATE).edit();
        editor.putString(MEMBERID, deviceId);
        editor.commit();
    }

    /**
     * 读取布尔配置
     *
     * @param key
     * @param default_value
     * @return
     */
    public static boolean getBoolean(String key, boolean default_value) {
        // Flags live in the user file, so their keys must differ from user_json and memberId.
        return MyApplication.getContext().getSharedPreferences(USER_INFO_SP, Context.MODE_PRIVATE).getBoolean(key, default_value);
    }

    public static void setBoolean(String key, boolean v) {
        SharedPreferences.Editor editor = MyApplication.getContext().getSharedPreferences(USER_INFO_SP, Context.MODE_PRIVATE).edit();
        editor.putBoolean(key, v);
        editor.commit();
    }
}

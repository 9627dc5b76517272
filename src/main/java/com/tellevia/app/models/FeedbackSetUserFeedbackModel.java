/*
 * Builds and posts a user-feedback request. setUserFeedback fills a FeedbackSetUserFeedbackApi
 * with the text, the contact, the app name, the package, the version name and code, and the device
 * model. It then hands the request to HttpManager, passing in the listener and rxObject inherited
 * from BaseModel. getChannelName reads the install channel from manifest meta-data, and
 * getAppMarket turns that channel into a numeric market code.
 */
package com.tellevia.app.models;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.belroVio.libs.data.Constants;
import com.belroVio.libs.net.basehttp.HttpManager;
import com.belroVio.libs.net.listeners.OnHttpListener;
import com.tellevia.app.MyApplication;
import com.tellevia.app.net.api.FeedbackSetUserFeedbackApi;
import com.tellevia.app.presenters.OnResultListener;
import com.tellevia.app.utils.Utils;

public class FeedbackSetUserFeedbackModel extends BaseModel {
    public FeedbackSetUserFeedbackModel(Object rxObject, OnHttpListener onHttpListener, OnResultListener onResultListener) {
        super(rxObject, onHttpListener, onResultListener);
    }

    /**
     * 操作系统：2-Android
     */
    public static final String OS = "2";

    /**
     * 根据渠道名获取应用市场编号
     * 1.未知 3.应用宝 4.OPPO商店 5.华为 6.百度 7.手机360 8.PP助手 9.三星 10.安智 11.金立 12.VIVO
     *
     * @return
     */
    public String getAppMarket() {
        String channelName = getChannelName(MyApplication.getInstance());
        // The constant is on the left of equals, so a null channel falls through to the final
        // else. Example: a channel of 华为 returns 5, and an absent or unlisted channel returns 1.
        if ("OPPO商店".equals(channelName)) {
            return "4";
        } else if ("应用宝".equals(channelName)) {
            return "3";
        } else if ("华为".equals(channelName)) {
            return "5";
        } else if ("百度".equals(channelName)) {
            return "6";
        } else if ("手机360".equals(channelName)) {
            return "7";
        } else if ("PP助手".equals(channelName)) {
            return "8";
        } else if ("三星".equals(channelName)) {
            return "9";
        } else if ("安智".equals(channelName)) {
            return "10";
        } else if ("VIVO".equals(channelName)) {
            return "12";
        } else if ("金立".equals(channelName)) {
            return "11";
        } else {
            return "1";
        }
    }

    public String getChannelName(Context ctx) {
        if (ctx == null) {
            return null;
        }
        String channelName = null;
        try {
            PackageManager packageManager = ctx.getPackageManager();
            if (packageManager != null) {
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA);
                if (applicationInfo != null) {
                    if (applicationInfo.metaData != null) {
                        // String.valueOf turns a missing UMENG_CHANNEL entry into the text null
                        // rather than a null reference, and getAppMarket then maps that text to 1.
                        channelName = String.valueOf(applicationInfo.metaData.get("UMENG_CHANNEL"));
                    }
                }
            }
        } catch (Exception e) {
            // A failed lookup, such as the package not being found, is printed and leaves
            // channelName null.
            e.printStackTrace();
        }
        return channelName;
    }

    /**
     * 意见反馈
     *
     * @param content 文字
     * @param contact 联系方式
     */
    public  void setUserFeedback(String content,String contact) {
        // Each call builds a new API object, so separate submissions share no request state.
        FeedbackSetUserFeedbackApi feedbackSetUserFeedbackApi = new FeedbackSetUserFeedbackApi(mOnHttpListener, rxObject);
        feedbackSetUserFeedbackApi.setBaseUrl(Constants.URL);
        feedbackSetUserFeedbackApi.setContent(content);
        feedbackSetUserFeedbackApi.setContact(contact);
        feedbackSetUserFeedbackApi.setApp_name(Utils.getAppName(MyApplication.getInstance()));
        feedbackSetUserFeedbackApi.setOs(OS);// 操作系统：2-Android
        feedbackSetUserFeedbackApi.setApp_application_id(Utils.getPackageName(MyApplication.getInstance()));
        feedbackSetUserFeedbackApi.setVersion_name(Utils.getVersionName(MyApplication.getInstance()));
        // The integer version code becomes a string by concatenating an empty string.
        feedbackSetUserFeedbackApi.setVersion_code(Utils.getVersionCode(MyApplication.getInstance()) + "");
        feedbackSetUserFeedbackApi.setPhone_model(Build.MODEL);
        HttpManager.getInstance().postAction(feedbackSetUserFeedbackApi);
    }

}

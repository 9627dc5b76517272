/*
 * Builds and posts a version-check request to Constants.URL. getVersion fills a VersionUpdataApi
 * with the raw channel name, the app name, the package, the version name and code, and a numeric
 * market code. It then submits the request through HttpManager, passing in the inherited listener
 * and rxObject. getAppMarket derives the market code from getChannelName, which reads
 * UMENG_CHANNEL from manifest meta-data.
 */
package com.tellevia.app.models;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.belroVio.libs.data.Constants;
import com.belroVio.libs.net.basehttp.HttpManager;
import com.belroVio.libs.net.listeners.OnHttpListener;
import com.tellevia.app.MyApplication;
import com.tellevia.app.net.api.VersionUpdataApi;
import com.tellevia.app.presenters.OnResultListener;
import com.tellevia.app.utils.Utils;

public class VersionUpdateModel extends BaseModel {
    public VersionUpdateModel(Object rxObject, OnHttpListener onHttpListener, OnResultListener onResultListener) {
        super(rxObject, onHttpListener, onResultListener);
    }

    /**
     * 操作系统：2-Android
     */
    public static final String OS = "2";
    public static final String VERSION_UPDATA = "VERSION_UPDATA";
    /**
     * Takes the value of Constants.URL when the class is initialized.
     */
    public static final String HOST_HTTP = Constants.URL;

    /**
     * 获取版本号
     */
    public void getVersion() {
        VersionUpdataApi versionUpdataApi = new VersionUpdataApi(mOnHttpListener, rxObject);
        versionUpdataApi.setBaseUrl(HOST_HTTP);
        // Sends the raw channel text, which can be null or the text null; the numeric form goes
        // into app_market below.
        versionUpdataApi.setApplication_market_name(getChannelName(MyApplication.getContext()));
        versionUpdataApi.setApp_name(Utils.getAppName(MyApplication.getContext()));
        versionUpdataApi.setOs(OS);// 安卓
        versionUpdataApi.setApp_application_id(Utils.getPackageName(MyApplication.getContext()));
        versionUpdataApi.setVersion_name(Utils.getVersionName(MyApplication.getContext()));
        versionUpdataApi.setVersion_code(Utils.getVersionCode(MyApplication.getContext()) + "");
        // getAppMarket reads the manifest meta-data again instead of reusing the channel read
        // above, and both reads see the same manifest value.
        versionUpdataApi.setApp_market(getAppMarket());
        HttpManager.getInstance().postAction(versionUpdataApi);
    }

    /**
     * 根据渠道名获取应用市场编号
     * 1.未知 3.应用宝 4.OPPO商店 5.华为 6.百度 7.手机360 8.PP助手 9.三星 10.安智 11.金立 12.VIVO
     *
     * @return
     */
    public String getAppMarket() {
        String channelName = getChannelName(MyApplication.getContext());
        // Example: VIVO maps to 12 and 金立 to 11, while null or any other text maps to 1; no branch
        // returns 2.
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

    /**
     * 获取渠道名
     *
     * @param ctx 此处习惯性的设置为activity，实际上context就可以
     * @return 如果没有获取成功，那么返回值为空
     */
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
                        // String.valueOf turns a missing key into the text null, which differs
                        // from the null returned when metaData itself is absent.
                        channelName = String.valueOf(applicationInfo.metaData.get("UMENG_CHANNEL"));
                    }
                }
            }
        } catch (Exception e) {
            // Exceptions are printed and swallowed, so the caller gets null instead of an error.
            e.printStackTrace();
        }
        return channelName;
    }

}

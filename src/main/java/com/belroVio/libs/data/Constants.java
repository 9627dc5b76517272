/*
 * Holds process-wide settings as public static fields and checks whether the running app's package
 * name is in one of several fixed lists. Most string fields have no initializer, so they stay null
 * until code elsewhere assigns them; a few get values once at class load. Each check method builds
 * a new list, reads the package name from RxApp.application, and compares it with exact string
 * equality, returning true on the first match. Because every check reads that field,
 * RxApp.application must be set before any check runs.
 */
package com.belroVio.libs.data;

import com.belroVio.libs.net.RxApp;

import java.util.ArrayList;
import java.util.List;

/**
 * Apart from the final keys, every field is public, static and non-final, so any code in the
 * process can reassign it and all readers see the last write. The class is only used through its
 * static members and has no instance state.
 */
public class Constants {
    public static String GDT_APP_ID;
    public static String CSJ_APP_ID;
    public static String GDT_QPSP_ID;
    public static String GDT_QPSP_ID2;
    public static String InterteristalPosID;
    public static String InterteristalPosID2;
    public static String InterteristalPosID2_NJJZW;
    public static String CSJ_NEW_INTERTERSTAL;
    public static String CSJ_NEW_INTERTERSTAL1;
    public static String CSJ_NEW_INTERTERSTAL_NJJZW;
    public static String NativeExpressAD1;
    public static String NativeExpressAD2;
    public static String CsjNativeExpressAD1;
    public static String CsjNativeExpressAD2;
    public static String CSJ_INTERTERISTAL_POS_ID;
    public static String CSJ_INTERTERISTAL_POS_ID2;
    public static String SplashPosID2;

    public static String CSJ_QPSP_ID;
    public static String CSJ_SPLASH_POS_ID;
    public static String CSJ_SPLASH_POS_ID2;
    public static String CSJ_QPSP_ID2;
    public static String SplashPosID;
    /**
     * Boxed Double set to 30 at class load; unboxing it after something assigns null would throw a
     * NullPointerException.
     */
    public static Double CSJ_QPSP_ID_PROBABILITY = 30D;

    public static String CSJ_BANNER_POS_ID;
    public static String InterteristalPosIDHUAWEI;
    public static String NativeExpressADHUAWEI;
    public static String SplashPosIDHUAWEI;

    public static String CSJ_APP_NAME;

    public static String XIAOMAN_APP_KEY;
    public static String QSW_CSJ_APP_ID;
    public static String QSW_GDT_APP_ID;

    public static String CSJ_CJ_JLSP_ID;
    public static String CSJ_JLSP_ID;
    public static String CSJ_resoutAD;
    public static String BannerPosID;
    /**
     * Copies whatever CSJ_SPLASH_POS_ID holds when the class initializes. That field has no
     * initializer, so the copy is null, and a later assignment to CSJ_SPLASH_POS_ID does not
     * change this field.
     */
    public static String CSJ_ZMGGSPLASH_POS_ID2 = CSJ_SPLASH_POS_ID;
    /**
     * 2 × 24 × 60 × 60 × 1000 = 172,800,000, which is two days in milliseconds and well under the
     * int limit of 2,147,483,647.
     */
    public static int TOO_SPLASH_TIME = 2 * 24 * 60 * 60 * 1000;

    /**
     * Like the field above, both fields take SplashPosID's value at class initialization, which is
     * null, and do not follow later changes to SplashPosID.
     */
    public static String Gngg_SplashPosID = SplashPosID;
    public static String ZMGG_SplashPosID = SplashPosID;

    public static String APPID;
    public static Double GDT_QPSP_ID_PROBABILITY = 30D;


    //华为
    public static String HUAWEI_APLASH_ID_1 = "testq6zq98hecj";
    /**
     * Unlike most identifiers here, these start with fixed strings, but they are still non-final
     * and can be overwritten at runtime.
     */
    public static String HUAWEI_REWARS_ID_1 = "testx9dtjwj8hp";
    public static String HUAWEI_INTERSTITIAL_ID_1 = "testb4znbuh3n2";
    public static String HUAWEI_BANNER_ID_1 = "testw6vs28auh3";
    public static String HUAWEI_APP_ID;
    public static String HUAWEI_APP_MEDIS_NAME;
    public static String placeId;


    public static String jlzpPosID;
    public static String jlzpPosID1;
    public static String jlzpPosIDHuawei;

    public static String NativePosID;
    public static String NativeExpressPosID;

    public static String IS_OPENAD;
    public static String ad_5s;
    public static String resoutAD;
    public static String IS_OPEN_LEFT_SHANG;
    public static String IS_OPEN_AD_LEFT_ON;
    public static String IS_OPEN_AD_CENTER_ON;
    public static String IS_OPEN_GAME;
    public static String IS_OPEN_AD_TABLE_ON;
    public static String URL;

    public static String MAIN_PATH;
    public static String IS_FIRST_OPEN;
    /**
     * Each of these three holds its own name as its value, so the key text matches the field name.
     */
    public static String IS_FIRST_PERMISSION = "IS_FIRST_PERMISSION";
    public static String IS_FIRST_OPEN_LOGIN = "IS_FIRST_OPEN_LOGIN";
    public static String IS_FIRST_OPEN_LOGIN_COUNT = "IS_FIRST_OPEN_LOGIN_COUNT";
    public static Boolean isFirst;

    /**
     * These are final string keys whose values differ from their names, so callers must use the
     * fields rather than the names.
     */
    public static final String PLAY_MUTE = "mute";
    public static final String PLAY_NETWORK = "network";
    public static final String DETAIL_PAGE_MUTED = "detail_page_muted";

    public static final String MIN_VIDEO_DURATION = "minVideoDuration";         // 视频最小时长
    public static final String MAX_VIDEO_DURATION = "maxVideoDuration";         // 视频最大时长
    public static final String LOAD_AD_COUNT = "load_ad_count";                 // 拉取广告个数
    public static final String NONE_OPTION = "none_option";


    public static String APP_PACKAGE_NAME;

    /**
     * Built once at class load by concatenation. Each paragraph starts with a newline and a space
     * before its full-width indent.
     */
    public static String PERMISSIONS_POPUP = "\n" +
            " " + "　此外，在首次安装时，我们会向你询问是否授权您的如下权限：" + "\n" +
            " " +
            "　1、存储权限：用于更好的提供应用下载、版本升级和清理缓存垃圾服务。" +
            "\n" +
            " " +
            "　2、设备信息权限：用户更好的保护您的账号和数据安全。" +
            "\n" +
            " " + "　如你同意以上协议内容，请点击“同意并继续“"
            + "，开始使用我们的产品和服务。若选择不同意，将无法使用我们的产品与服务。";
    /**
     * Uses the same layout as PERMISSIONS_POPUP, with more paragraphs about data collected by
     * bundled components, and ends with the same closing sentence.
     */
    public static String PERMISSIONS_POPUP_END = "\n" +
            " " + "　本APP接入友盟SDK，使用友盟统计分析，收集个人信息类型：设备信息（应用获取BSSID/SSID/IMEI/MAC/Android" +
            " ID/IDFA/OpenUDID/GUID/IP地址/SIM 卡 IMSI 信息" +
            " ），请您认真阅读友盟SDK隐私政策链接：https://www.umeng.com/page/policy 。"
            + "\n" +
            " " + "　本APP集成第三方框架腾讯Bugly升级SDK、腾讯移动应用接入SDK、OkHttp,butterknife,RxJavaFX,retrofit2.OkHttpCall.execute等第三方框架会获取用户的MAC地址。APP会收集用户的Device_ID、IMEI、MAC、Android ID、IDFA、OPENUDID、GUID、SIM卡IMSI、地理位置等信息为用户生成匿名账户。APP在后台有做网络请求等耗时操作时，APP会在收集用户的Device_ID、IMEI、MAC信息。"
            + "\n" +
            " " + "　本APP集成第三SDK集成包名、SDK声明以及用途." +
            "1、集成fastjson SDK，使用与数据JSON模式解析。SDK集成包名（com.alibaba.fastjson）、" +
            "集成facebook SDK，使用与图片VIEW布局。SDK集成包名（com.facebook.network.connectionclass）" +
            " 3、集成glide SDK，使用与图片展示功能。SDK集成包名（com.bumptech.glide）" +
            " 4、集成腾讯bugly SDK，使用APK错误基础收集、以及版本升级功能。SDK集成包名（com.tencent.bugly，com.tencent）" +
            " 5、集成Umeng SDK，使用Umeng统计功能（com.umeng.umzid，com.umeng）" +
            "6、OkHttp SDK 用于网络请求框架。" +
            "7、butterknife 插件 用于实现VIEW 布局声明。" +
            "8、集成pickerview SDk 使用与滑动选择器控件。SDK集成包名（com.airsaid.pickerviewlibrary）。" +
            "9、集成BaseQuickAdapter 第三方SDK（com.chad.library）使用与Adapter适配器。" +
            "10、接入第三方网络框架（com.jakewharton）。" +
            "11、穿山甲SDK收集个人信息类型与字段/剪切板调用/加速度传感器/设备信息（IMEI/MAC/Android ID/IDFA/OpenUDID/GUID/IP地址/SIM 卡 IMSI 信息 ）以及用途请参考以下：具体详情请你阅读穿山甲隐私政策。请您认真阅读《穿山甲隐私政策》链接：https://www.pangle.cn/privacy?from=ad.oceanengine.com& 。"
            + "\n" +
            " " + "　在本APP无需用户账户注册，使用APP过程中通过获取用户的DEVICE_ID/IMEI/MAC/Android ID/IDFA/OPENUDID/GUID/SIM卡IMSI地址信息来为用户生成匿名ID信息。若用户想删除用户个人信息可通过账户注销功能模块进行申请账户注销。"
            + "\n" +
            " " + "　如你同意以上协议内容，请点击“同意并继续“"
            + "，开始使用我们的产品和服务。若选择不同意，将无法使用我们的产品与服务。";
    // 在此总结请看下面需要手动申请的权限有哪些
    public static String[] needPermissions = new String[]{
    };

    /**
     * Returns a new mutable list of four package names on each call, so a caller that edits it
     * affects no other caller.
     */
    public static List<String> getPackageNameSplashOnitNativeList() {
        List<String> list = new ArrayList<>();
        list.add("com.sjkscdjsq.app");
        list.add("com.sjcjdcys1.app");
        list.add("com.sjksjwgj.app");
        list.add("com.xycj.app");
        return list;
    }

    /**
     * Dereferences RxApp.application, so that field must already be set. The comparison is exact
     * and case-sensitive, and the loop stops at the first match: com.xycj.app returns true, while
     * com.sjjsqlgj.app scans all four entries and returns false.
     */
    public static boolean isUserPackageNameSplashOnitNativeList() {
        String packageName = RxApp.application.getPackageName();
        for (String s : getPackageNameSplashOnitNativeList()) {
            if (packageName.equals(s)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Checks against the splash list above minus com.sjksjwgj.app, but builds its own list inline,
     * so edits to getPackageNameSplashOnitNativeList do not reach this method.
     */
    public static boolean isUserGnkpGdt() {
        List<String> list = new ArrayList<>();
        list.add("com.sjkscdjsq.app");
        list.add("com.sjcjdcys1.app");
        list.add("com.xycj.app");
        String packageName = RxApp.application.getPackageName();
        for (String s : list) {
            if (packageName.equals(s)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isUserGnkpHUAWEI() {
        List<String> list = new ArrayList<>();
        String packageName = RxApp.application.getPackageName();
        for (String s : list) {
            if (packageName.equals(s)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Holds the same seven names, in the same order, as the GDT variant below. The two lists are
     * separate, so changing one does not change the other.
     */
    public static List<String> getHomePackageNameSplashOnitNativeListHUAWEI() {
        List<String> list = new ArrayList<>();
        //华为
        list.add("com.sjkscdjsq.app");
        list.add("com.sjjsqlgj.app");
        list.add("com.sjcjdcys1.app");
        list.add("com.sjcjdcys.app");
        list.add("com.sjksjwgj.app");
        list.add("com.ensjjsqlds.app");
        list.add("com.xycj.app");
        return list;
    }

    public static List<String> getHomePackageNameSplashOnitNativeListGDT() {
        List<String> list = new ArrayList<>();
        list.add("com.sjkscdjsq.app");
        list.add("com.sjjsqlgj.app");
        list.add("com.sjcjdcys1.app");
        list.add("com.sjcjdcys.app");
        list.add("com.sjksjwgj.app");
        list.add("com.ensjjsqlds.app");
        list.add("com.xycj.app");
        return list;
    }

    /**
     * Returns true only when the package name exactly matches one of the seven entries. A new list
     * is built on every call.
     */
    public static boolean isUserHomePackageNameOnitNativeListHUAWEI() {
        String packageName = RxApp.application.getPackageName();
        for (String s : getHomePackageNameSplashOnitNativeListHUAWEI()) {
            if (packageName.equals(s)) {
                return true;
            }
        }
        return false;
    }


    /**
     * Runs the same test as the method above, but against the GDT home list.
     */
    public static boolean isUserHomePackageNameOnitNativeListGDT() {
        String packageName = RxApp.application.getPackageName();
        for (String s : getHomePackageNameSplashOnitNativeListGDT()) {
            if (packageName.equals(s)) {
                return true;
            }
        }
        return false;
    }


    /**
     * Its five names are the home list without its first two entries, so com.sjkscdjsq.app and
     * com.sjjsqlgj.app pass the home check but fail this one.
     */
    public static boolean isUserUnHomePackageNameOnitNativeListHUAWEI() {
        List<String> list = new ArrayList<>();
        list.add("com.sjcjdcys1.app");
        list.add("com.sjcjdcys.app");
        list.add("com.sjksjwgj.app");
        list.add("com.ensjjsqlds.app");
        list.add("com.xycj.app");
        String packageName = RxApp.application.getPackageName();
        for (String s : list) {
            if (packageName.equals(s)) {
                return true;
            }
        }
        return false;
    }


    /**
     * Uses the same five names as the method above, kept as a separate inline list.
     */
    public static boolean isUserUnHomePackageNameOnitNativeListGDT() {
        List<String> list = new ArrayList<>();
        list.add("com.sjcjdcys1.app");
        list.add("com.sjcjdcys.app");
        list.add("com.sjksjwgj.app");
        list.add("com.ensjjsqlds.app");
        list.add("com.xycj.app");
        String packageName = RxApp.application.getPackageName();
        for (String s : list) {
            if (packageName.equals(s)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The running package is appended last, so it is always in the result. When it is also one of
     * the four fixed names, it appears twice: com.cdb.app yields five entries, with that name at
     * index 3 and index 4.
     */
    public static List<String> getPackageNameList() {
        List<String> list = new ArrayList<>();
        list.add("com.sjsjhfgj.app");
        list.add("com.sjwlcsds.app");
        list.add("com.sjkscdjsq.app");
        list.add("com.cdb.app");
        list.add(RxApp.application.getPackageName());
        return list;
    }
}

/*
 * Static helpers decide whether an ad may run and which of two networks serves it, then load it.
 * The decision reads locally stored switches: PublicSp, the per-version VersionAdSwitchBean and
 * the cached FLY_AD_KEY JSON. The ads themselves are reward videos, express feed ads,
 * interstitials and a splash screen, loaded through TTAdNative, CsjAdUtils, GdtAdutils or
 * SplashFunctionActivity. showAdType is the central selector: it gathers the networks enabled for
 * one ad kind and alternates between them by storing the other network's label through setad_type,
 * which getad_type reads back on the next call. Results go back to callers only through callback
 * interfaces (IAdShowTypeView, IAdJlspView, IAliPayView, IAdShowJlspTypeView), and many paths
 * report success or failure even when no ad is shown, so the caller's flow continues either way.
 * Static fields carry state between calls: the last reward ad, one shared LoadingDialog, the
 * per-day shown-ad map, the isShowJlsp history and several success flags.
 */
package com.belroVio.libs.utils.CsjUtls;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.belroVio.libs.base.ui.BaseActivity;
import com.belroVio.libs.base.ui.SplashFunctionActivity;
import com.belroVio.libs.base.ui.dialog.desktopdialog.DialogAdAcceleator;
import com.belroVio.libs.base.ui.vip.popup.PopupPayVip;
import com.belroVio.libs.base.ui.vip.popup.PopupVip;
import com.belroVio.libs.base.ui.vip.view.IAdJlspView;
import com.belroVio.libs.base.ui.vip.view.IAdShowJlspTypeView;
import com.belroVio.libs.base.ui.vip.view.IAdShowTypeView;
import com.belroVio.libs.base.ui.vip.view.IAliPayView;
import com.belroVio.libs.data.Constants;
import com.belroVio.libs.data.PublicSp;
import com.belroVio.libs.net.MyAdUtils.Presenter.StaticPopPresenter;
import com.belroVio.libs.net.MyAdUtils.bean.FlyAdBean;
import com.belroVio.libs.net.MyAdUtils.bean.FlyVersionAdBean;
import com.belroVio.libs.net.MyAdUtils.bean.MenberGetInfoBean;
import com.belroVio.libs.net.MyAdUtils.bean.VersionAdSwitchBean;
import com.belroVio.libs.net.RxApp;
import com.belroVio.libs.utils.CsjUtls.iViews.ICsjDrawView;
import com.belroVio.libs.utils.DrawUtilss;
import com.belroVio.libs.utils.PreferenceHelper;
import com.belroVio.libs.utils.SharedPreferencesUtils;
import com.belroVio.libs.utils.gdtUtlis.GdtAdutils;
import com.belroVio.libs.widgets.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Every member is static, so the flags, caches and dialog below are shared by all activities for
 * the life of the process.
 */
public class AdUtil {

    private static boolean isPreloadVideo;
    //观看视频广告数量
    private static int showVideoAdNum;
    /**
     * Serves as the history length after which isShowJlsp switches to its later rule, and also as
     * the reward amount written into the reward-video AdSlot in showCSJ_Jlsp and showCSJ_GNJlsp.
     */
    public static final int AD_COUNT = 3;//需要看视频数量
    public static final String NATIVE_TYPR_GDT = "NATIVE_TYPR_GDT";
    public static final String NATIVE_TYPR_CSJ = "NATIVE_TYPR_CSJ";
    /**
     * The AD_* strings pick a branch in showAdType and also serve as the preference name and key
     * under which setad_type stores the network label for that ad kind, so renaming one starts its
     * rotation over.
     */
    public static final String AD_KP_TYPE = "AD_KP_TYPE";
    public static final String AD_ECKP_TYPE = "AD_ECKP_TYPE";
    public static final String AD_ECKP_TYPE_SKP = "AD_ECKP_TYPE_SKP";
    public static final String AD_KP_TYPE_SKP = "AD_KP_TYPE_SKP";
    public static final String AD_ECCP_TYPE = "AD_ECCP_TYPE";
    public static final String AD_HP_TYPE = "AD_HP_TYPE";
    public static final String AD_CP_TYPE = "AD_CP_TYPE";
    public static final String AD_JLSP_TYPE = "AD_JLSP_TYPE";
    public static final String AD_GNJLSP_TYPE = "AD_GNJLSP_TYPE";
    public static final String AD_5S = "AD_5S";
    public static final String AD_Resout_TYPE = "AD_Resout_TYPE";
    public static final String AD_QPSP_ALL_TYPE = "AD_QPSP_ALL_TYPE";
    public static final String AD_QPSP_FIRST_TYPE = "AD_QPSP_FIRST_TYPE";
    /**
     * History of isShowJlsp answers, one entry per counted call; only isShowJlsp appends to it,
     * and the rules there depend on its size and on which indexes hold true.
     */
    private static List<Boolean> showJLSP = new ArrayList<>();
    /**
     * openTcAdOne returns early when the flag for the current screen kind is true; it reads
     * isOpenMainTcAdSuccess for screens in Constants.MAIN_PATH and isOpenFunctionTcAdSuccess for
     * all others.
     */
    public static boolean isOpenFunctionTcAdSuccess;
    public static boolean isOpenMainTcAdSuccess;
    public static boolean isOpenTcAdGdtSuccess;
    public static boolean isOpenTcAdCsjSuccess;
    public static boolean isOpenTcAdSuccess;
    private static PopupVip popupVip;
    /**
     * One loading dialog shared by the reward-video entry points: each of them dismisses the
     * previous instance before creating a new one, and the ad callbacks dismiss whichever instance
     * is current when they fire.
     */
    private static LoadingDialog mDialog;

    public static void openVipPopup(Activity mContext, View view) {
        if (mContext == null || mContext.isFinishing()) {
            return;
        }
        try {
            view.postDelayed(new Runnable() {
                @Override
                public void run() {
                }
            }, 4 * 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Member types 2, 3, 4 and 5 count as a member; any other m_type, or no stored member data at
     * all, counts as not a member. Most ad entry points check this first and skip the ad for
     * members.
     */
    public static boolean getIsvipStart() {
        MenberGetInfoBean vipDataStart = PublicSp.getVipDataStart();

        if (vipDataStart == null) {
            return false;
        }

        if (2 == vipDataStart.getM_type() || 3 == vipDataStart.getM_type() || 4 == vipDataStart.getM_type() || 5 == vipDataStart.getM_type()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Reads the extra from the intent that launched the activity; when the extra is absent the
     * result is 0, and getMinVideoDuration below behaves the same way.
     */
    public static int getMaxVideoDuration(Activity activity) {
        return activity.getIntent().getIntExtra("maxVideoDuration", 0);
    }

    public static int getMinVideoDuration(Activity activity) {
        return activity.getIntent().getIntExtra("minVideoDuration", 0);
    }

    /**
     * Holds the last reward ad delivered by a load callback. loadBytedanceAd, showCSJ_Jlsp and
     * showCSJ_GNJlsp all overwrite it, so loads that overlap share this one slot.
     */
    public static TTRewardVideoAd mttRewardVideoAd = null;
    /**
     * These two labels are the only values setad_type is given and the only values getad_type
     * returns, and they also tag the entries of showAdType's candidate list.
     */
    public static final String typeCsj = "穿山甲";
    public static final String typeGdt = "广点通";
    /**
     * Written by openTcAdOne: true when the current activity's simple class name appears in
     * Constants.MAIN_PATH, false otherwise.
     */
    public static boolean nowShowTcType;

    private static boolean IS_SUCCESS_SHOW_GDTSPLASH = false;

    /**
     * Maps an ad id to the day value on which that ad was shown. It stays null until the first
     * read or write, then holds the JSON loaded from the preference keyed by today's day value.
     */
    private static Map<String, Long> dayShownAdMap = null;

    /**
     * 当日是否显示过视频广告
     */
    public static boolean getTodayIsShowRewarsVideoAd(int int_adId) {
        // Converts the int id with String.valueOf so both overloads use one key format in the
        // shared map, e.g. id 7 is looked up as "7".
        return AdUtil.getTodayIsShowRewarsVideoAd(String.valueOf(int_adId));
    }

    /**
     * 当日是否显示过视频广告
     */
    public static boolean getTodayIsShowRewarsVideoAd(String adId) {
        // An empty or null id always counts as not shown, and the map is not loaded in that case.
        if (TextUtils.isEmpty(adId)) {
            return false;
        }

        // On first use, today's JSON is read from the preference whose key is today's day value,
        // so entries stored on earlier days sit under other keys and are never loaded. If parsing
        // throws, the empty HashMap created just before stays in place.
        if (dayShownAdMap == null) {
            //读取缓存数据
            dayShownAdMap = new HashMap<>();
            try {
                dayShownAdMap = (Map<String, Long>) JSON.parse(SharedPreferencesUtils.getSting("" + PublicSp.getTodayTimeLogn(), "{}"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        Long shownDay = dayShownAdMap.get(adId);
        // An id counts as shown only when its stored day equals today's value; an entry carried
        // over in memory from a previous day compares unequal and returns false.
        if (shownDay == null) return false;
        return PublicSp.getTodayTimeLogn() == shownDay;
    }

    /**
     * 保存当日显示视频广告（只能保存当日，每日的不浪费空间）
     */
    public static void setTodayIsShowRewarsVideoAd(String adId) {
        // Loads the map the same way as the reader, so a write that comes before any read still
        // keeps today's earlier entries when the map is saved.
        if (dayShownAdMap == null) {
            //读取缓存数据
            dayShownAdMap = new HashMap<>();
            try {
                dayShownAdMap = (Map<String, Long>) JSON.parse(SharedPreferencesUtils.getSting("" + PublicSp.getTodayTimeLogn(), "{}"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The map is loaded before this check, so even a call with an empty id fills the in-memory
        // cache.
        if (TextUtils.isEmpty(adId)) return;

        dayShownAdMap.put(adId, PublicSp.getTodayTimeLogn());

        try {
            // The whole map is serialized again after each put and written under today's key,
            // replacing that day's previous JSON in full.
            SharedPreferencesUtils.setSting("" + PublicSp.getTodayTimeLogn(), JSON.toJSONString(dayShownAdMap));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void openTcAdOne(Activity mContext, TextView view) {

        // Returns silently, with no callback of any kind, when the activity is gone, when this
        // screen kind already had its interstitial, or when any of the switches below is off.
        if (mContext == null || mContext.isFinishing()) {
            return;
        }

        // 获取当前Activity的类名
        String activityName = mContext.getClass().getSimpleName();

        // 打印类名
        Log.d("ActivityName", "当前Activity的类名是: " + activityName);

        // Screens named in Constants.MAIN_PATH and all other screens keep separate already-shown
        // flags, so a success on one kind does not block the other kind.
        if (Constants.MAIN_PATH.contains(activityName)) {
            nowShowTcType = true;
            if (isOpenMainTcAdSuccess) {
                return;
            }
        } else {
            nowShowTcType = false;
            if (isOpenFunctionTcAdSuccess) {
                return;
            }
        }

        String isOpenAd = PublicSp.getIsOpenAd();
        if (!Constants.IS_OPENAD.equals(isOpenAd)) {
            return;
        }

        if (!"1".equals(PublicSp.getad_cp_on())) {
            return;
        }

        boolean show_gdt = false;
        boolean show_csj = false;
        // Both networks stay disabled when view is null, which leads into the first branch below
        // and returns.
        if ("1".equals(PublicSp.getad_cp_on()) && view != null) {
            VersionAdSwitchBean versionAdSwitchBean = VersionAdSwitchBean.getVersionAdSwitchBean(mContext, mContext.getPackageName(), BaseActivity.getVersionCode(mContext));
            // A network is enabled only when its per-version cp switch and its global open switch
            // both equal "1", for CSJ and GDT alike.
            if ("1".equals(versionAdSwitchBean.getCsj().getCp()) && "1".equals(PublicSp.getad_is_open_csj_on())) {
                show_csj = true;
            } else {
                show_csj = false;
            }

            if ("1".equals(versionAdSwitchBean.getGdt().getCp())
                    && "1".equals(PublicSp.getad_is_open_gdt_on())) {
                show_gdt = true;
            } else {
                show_gdt = false;
            }
        }

        if (show_csj == false && show_gdt == false) {
            return;
        } else if (show_csj && show_gdt == false) {
            //播放穿山甲
            if (view == null) return;
            // Members skip the CsjAdUtils interstitial, while the GdtAdutils branch has no member
            // check.
            if (getIsvipStart()) return;
            CsjAdUtils.showcsjLoadFullScreenVideoAd(mContext);
            return;
        } else if (show_csj == false && show_gdt) {
            GdtAdutils.getUnifiedInterstitialExpressAD(mContext, Constants.InterteristalPosID);
            return;
        } else if (show_csj && show_gdt) {
            Random random = new Random();
            int num = random.nextInt();
            // With both networks enabled, a stored counter alternates them. With nothing stored
            // the default is 1, so index 1 picks GdtAdutils and 2 is saved; the next call reads 2,
            // so index 0 picks CsjAdUtils and 1 is saved. The stored value therefore stays 1 or 2.
            Integer tcAdIndex = SharedPreferencesUtils.getInt(KEY_TC_AD_TYPE, 1);
            int index = tcAdIndex % 2;
            SharedPreferencesUtils.setInt(KEY_TC_AD_TYPE, index + 1);
            if (index == 0) {
                //播放穿山甲
                if (view == null) return;
                if (getIsvipStart()) return;
                CsjAdUtils.showcsjLoadFullScreenVideoAd(mContext);
            } else {
                GdtAdutils.getUnifiedInterstitialExpressAD(mContext, Constants.InterteristalPosID);
            }
        }
    }

    public static boolean randomBoolean() {
        // True with a probability of about one in ten, since Math.random() is uniform on [0, 1).
        return Math.random() < 0.1;
    }

    /**
     * 激励视频
     */
    public static boolean isShowJlsp() {
        // Members and a disabled gn3 switch return false without touching the history, so such
        // calls do not move the sequence forward.
        if (AdUtil.getIsvipStart()) return false;
        if (!"1".equals(PublicSp.getad_gn3_on())) return false;
        // History sizes 4 to 10 use the rule inside this branch. Larger histories, an empty
        // history and a history of exactly 3 entries all fall through to the plain random draw at
        // the end.
        if (showJLSP.size() > AD_COUNT) {
            if (showJLSP.size() > 3 && showJLSP.size() <= 10) {
                //如果为true下一次为false
                boolean value = false;
                //第3次之后是否出现过true
                boolean istrue = false;
                // Scans entries from index 3 onward; once any of them is true, every later call up
                // to size 10 records false. For example, history [false, false, true, false, true]
                // has true at index 4, so false is added.
                for (int i = 3; i < showJLSP.size(); i++) {
                    if (showJLSP.get(i)) {
                        istrue = true;
                        break;
                    }
                }
                if (!istrue) {
                    //随机生成一个
                    value = randomBoolean();
                }
                showJLSP.add(value);
                return value;
            }
        } else {
            // Third call: when the first two answers were both false, true is forced, so one of
            // the first three answers is always true; if either answer was true, the third answer
            // is false.
            if (showJLSP.size() == 2) {
                if (showJLSP.get(0) == false && showJLSP.get(1) == false) {
                    showJLSP.add(true);
                    return true;
                } else if (showJLSP.get(0) == true || showJLSP.get(1) == true) {
                    showJLSP.add(false);
                    return false;
                }
            }

            // Second call: a true first answer forces false, and a false first answer gets another
            // one-in-ten draw.
            if (showJLSP.size() == 1) {
                boolean value = false;
                if (showJLSP.get(0) == false) {
                    value = randomBoolean();
                }
                showJLSP.add(value);
                return value;
            }
        }
        // Each answer drawn here is also recorded, so it counts toward the size thresholds checked
        // on later calls.
        boolean value = randomBoolean();
        showJLSP.add(value);
        return value;
    }

    public static void loadGDTRewardVideo(Activity mContext, IAdShowTypeView iAdShowTypeView) {

    }

    public static void loadBytedanceAd(Activity mContext, IAdShowTypeView iAdShowTypeView) {
        // Uses Constants.CSJ_JLSP_ID as the ad position when the caller gives none.
        loadBytedanceAd(mContext, iAdShowTypeView, Constants.CSJ_JLSP_ID);
    }

    private static boolean IS_SUCCESS_SHOW_GDTSPLASH_JLSP = false;

    public static void loadBytedanceAd(Activity mContext, IAdShowTypeView iAdShowTypeView, String poid) {
        // Members are reported as a failure rather than a success, so callers continue down their
        // failure path.
        if (AdUtil.getIsvipStart()) {
            iAdShowTypeView.showSplashAdFail();
            return;
        }
        //播放穿山甲
        DialogAdAcceleator mViewProgress = new DialogAdAcceleator(mContext, null);
        mViewProgress.show();
        // Uses fixed user id and media extra strings, unlike showCSJ_Jlsp, which passes the
        // caller's user_code for both.
        AdSlot adSlot = new AdSlot.Builder()
                //广告id
                .setCodeId(poid)
                .setAdCount(1)
                .setExpressViewAcceptedSize(500f, 500f)
                .setImageAcceptedSize(1080, 1920)
                //用户id
                .setUserID("user123")
                .setMediaExtra("media_extra")
                .build();
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(mContext);
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            // 加载成功回调
            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd cjAd) {
                // The ad is shown directly from the load callback rather than after caching, and
                // the static slot keeps a reference to it.
                mttRewardVideoAd = cjAd;
                mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    //广告曝光回调
                    @Override
                    public void onAdShow() {
                        mViewProgress.dismiss();
                        // Once this ad has shown, shoJSLP_CSJ_GDT reports failure on every later
                        // call for the rest of the process, because this class never sets the flag
                        // back to false.
                        IS_SUCCESS_SHOW_GDTSPLASH_JLSP = true;
                        Log.e("AwardMain-穿山甲激励视频", "rewardVideoAd show");
                    }

                    //广告标签区域被点击回调
                    @Override
                    public void onAdVideoBarClick() {
                        Log.e("AwardMain-穿山甲激励视频", "rewardVideoAd bar click");

                    }

                    //广告被关闭回调
                    @Override
                    public void onAdClose() {
                        // Closing the ad counts as success for the caller; finishing or skipping
                        // the video only logs.
                        iAdShowTypeView.showSplashAdSuccess();
                        mViewProgress.dismiss();
                        Log.e("AwardMain-穿山甲激励视频", "rewardVideoAd close");
                    }

                    // 视频播完回调
                    @Override
                    public void onVideoComplete() {
                        Log.e("AwardMain-穿山甲激励视频", "rewardVideoAd complete");
                    }

                    @Override
                    public void onVideoError() {
                        mViewProgress.dismiss();
                        iAdShowTypeView.showSplashAdFail();
                        Log.e("AwardMain-穿山甲激励视频", "onVideoError");
                    }

                    @Override
                    public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                    }

                    @Override
                    public void onSkippedVideo() {
                        Log.e("AwardMain-穿山甲激励视频", "onSkippedVideo");
                    }
                });
                mttRewardVideoAd.showRewardVideoAd(mContext);
            }

            @Override
            public void onRewardVideoCached() {

            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {

            }

            @Override
            public void onError(int code, String message) {
                // A load error removes the dialog and reports failure, so the caller can go on
                // without an ad.
                Log.e("onError: ", message);
                mViewProgress.dismiss();
                iAdShowTypeView.showSplashAdFail();
            }
        });
    }

    public static boolean isViewShowJlsp(int adId) {
        // Reads the switch bean with an empty package name and version 1, as the other selectors
        // in this class do.
        VersionAdSwitchBean data = VersionAdSwitchBean.getVersionAdSwitchBean(RxApp.application, "", 1);
        // Returns true when any of these four switches is off; otherwise it returns whether adId
        // was already shown today, so true covers both "ads off" and "already shown".
        if (!Constants.IS_OPEN_GAME.equals(PublicSp.getIsOpenAd())) return true;
        if (!"1".equals(PublicSp.getad_is_open_csj_on())) return true;
        if (!"1".equals(PublicSp.getad_gn3_on())) return true;
        if (!"1".equals(data.getCsj().getGnjlsp())) return true;
        return getTodayIsShowRewarsVideoAd(adId);
    }

    public static void showJLSP(Activity mContext, IAdJlspView view) {
        BaseActivity activity = null;
        // The cast throws for activities that are not a BaseActivity; the exception is caught,
        // activity stays null and isFirstError is left as it was. A null mContext casts without
        // error and also stays null.
        try {
            activity = (BaseActivity) mContext;
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (activity != null) {
            // Clearing isFirstError allows one retry through showJlsp when showCSJ_Jlsp's load
            // fails for this request.
            activity.isFirstError = false;
        }

        Boolean showAdType = AdUtil.showAdType(AdUtil.AD_GNJLSP_TYPE);
        // No network enabled for this ad kind: success is reported so the caller continues as if
        // the ad had been watched.
        if (showAdType == null) {
            view.showAdSuccess();
            return;
        }

        // A true answer goes to showJlsp; a false answer goes to showCSJ_Jlsp with the phone-state
        // string as the user code. Both branches report success instead when the activity is null
        // or finishing.
        if (showAdType) {

            if (mContext == null || mContext.isFinishing()) {
                view.showAdSuccess();
                return;
            }
            showJlsp(mContext, view);
        } else {
            if (mContext == null || mContext.isFinishing()) {
                view.showAdSuccess();
                return;
            }
            showCSJ_Jlsp(mContext, DrawUtilss.getPhoneState(mContext), view);
        }
    }

    public static Boolean showAdType(String ad_tc_type) {
        try {
            // A fly override returns true before any rotation when the cached applicationId
            // matches this package, Constants.GDT_APP_ID differs from Constants.APPID, and the fly
            // flag is true. Parse failures, including a null bean, are printed and ignored.
            FlyAdBean flyBean = JSON.parseObject(PreferenceHelper.getString(RxApp.application, "FLY_AD_KEY", "{}"), FlyAdBean.class);

            if (!"".equals(flyBean.getApplicationId()) && Constants.APP_PACKAGE_NAME.equals(flyBean.getApplicationId())) {
                if (!Constants.GDT_APP_ID.equals(Constants.APPID) && flyBean.getFly() != null && flyBean.getFly() == true) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        VersionAdSwitchBean data = VersionAdSwitchBean.getVersionAdSwitchBean(RxApp.application, "", 1);
        // Candidate networks for the requested kind; each check below adds typeCsj or typeGdt only
        // when all of that network's switches equal "1".
        List<String> gdt_csj_list = new ArrayList<>();
        // KP and ECKP return at once instead of rotating. typeGdt wins whenever its switches are
        // on, and the other label is stored for the next call. When neither network is on, the
        // call falls through; no later block matches these kinds, so the result is null.
        if (ad_tc_type.equals(AdUtil.AD_KP_TYPE)) {
            if ("1".equals(PublicSp.getad_tc_on()) && "1".equals(data.getGdt().getKp()) && "1".equals(PublicSp.getad_is_open_gdt_on())) {
                gdt_csj_list.add(typeGdt);
                setad_type(ad_tc_type, typeCsj);
                return true;
            } else if ("1".equals(PublicSp.getad_tc_on()) && "1".equals(data.getCsj().getKp()) && "1".equals(PublicSp.getad_is_open_csj_on())) {
                gdt_csj_list.add(typeCsj);
                setad_type(ad_tc_type, typeGdt);
                return false;
            }
        }

        if (ad_tc_type.equals(AdUtil.AD_ECKP_TYPE)) {
            if ("1".equals(PublicSp.getad_tc_on()) && "1".equals(data.getGdt().getKp()) && "1".equals(PublicSp.getad_is_open_gdt_on())) {
                gdt_csj_list.add(typeGdt);
                setad_type(ad_tc_type, typeCsj);
                return true;
            } else if ("1".equals(PublicSp.getad_tc_on()) && "1".equals(data.getCsj().getKp()) && "1".equals(PublicSp.getad_is_open_csj_on())) {
                gdt_csj_list.add(typeCsj);
                setad_type(ad_tc_type, typeGdt);
                return false;
            }
        }

        // KP_TYPE_SKP hands its list to random_skp, which rotates like the shared tail below but
        // without the Constants.APPID condition.
        if (ad_tc_type.equals(AdUtil.AD_KP_TYPE_SKP)) {
            if ("1".equals(PublicSp.getad_tc_on()) && "1".equals(data.getGdt().getKp()) && "1".equals(PublicSp.getad_is_open_gdt_on())) {
                gdt_csj_list.add(typeGdt);
            }
            if ("1".equals(PublicSp.getad_tc_on()) && "1".equals(data.getCsj().getKp()) && "1".equals(PublicSp.getad_is_open_csj_on())) {
                gdt_csj_list.add(typeCsj);
            }

            return random_skp(ad_tc_type, gdt_csj_list);
        }

        // ECKP_TYPE_SKP builds the same list as KP_TYPE_SKP but continues to the shared tail
        // instead of returning here.
        if (ad_tc_type.equals(AdUtil.AD_ECKP_TYPE_SKP)) {
            if ("1".equals(PublicSp.getad_tc_on()) && "1".equals(data.getGdt().getKp()) && "1".equals(PublicSp.getad_is_open_gdt_on())) {
                gdt_csj_list.add(typeGdt);
            }
            if ("1".equals(PublicSp.getad_tc_on()) && "1".equals(data.getCsj().getKp()) && "1".equals(PublicSp.getad_is_open_csj_on())) {
                gdt_csj_list.add(typeCsj);
            }
        }


        if (ad_tc_type.equals(AdUtil.AD_HP_TYPE)) {
            if ("1".equals(PublicSp.getad_hp_on()) && "1".equals(data.getCsj().getHp()) && "1".equals(PublicSp.getad_is_open_csj_on())) {
                gdt_csj_list.add(typeCsj);
            }

            if ("1".equals(PublicSp.getad_hp_on()) && "1".equals(data.getGdt().getHp()) && "1".equals(PublicSp.getad_is_open_gdt_on())) {
                gdt_csj_list.add(typeGdt);
            }
        }

        if (ad_tc_type.equals(AdUtil.AD_CP_TYPE)) {
            if ("1".equals(PublicSp.getad_cp_on()) && "1".equals(data.getCsj().getCp()) && "1".equals(PublicSp.getad_is_open_csj_on())) {
                gdt_csj_list.add(typeCsj);
            }
            if ("1".equals(PublicSp.getad_cp_on()) && "1".equals(data.getGdt().getCp()) && "1".equals(PublicSp.getad_is_open_gdt_on())) {
                gdt_csj_list.add(typeGdt);
            }
        }

        if (ad_tc_type.equals(AdUtil.AD_ECCP_TYPE)) {
            if ("1".equals(PublicSp.getad_cp_on()) && "1".equals(data.getCsj().getEccp()) && "1".equals(PublicSp.getad_is_open_csj_on())) {
                gdt_csj_list.add(typeCsj);
            }
            if ("1".equals(PublicSp.getad_cp_on()) && "1".equals(data.getGdt().getEccp()) && "1".equals(PublicSp.getad_is_open_gdt_on())) {
                gdt_csj_list.add(typeGdt);
            }
        }

        // JLSP and 5S need only the per-version switch and the per-network open switch, with no
        // global ad switch. GNJLSP below additionally requires the global IS_OPENAD switch.
        if (ad_tc_type.equals(AdUtil.AD_JLSP_TYPE)) {
            if ("1".equals(data.getCsj().getCjjlsp())
                    && "1".equals(PublicSp.getad_is_open_csj_on())) {
                gdt_csj_list.add(typeCsj);
            }

            if ("1".equals(data.getGdt().getCjjlsp())
                    && "1".equals(PublicSp.getad_is_open_gdt_on())) {
                gdt_csj_list.add(typeGdt);
            }
        }

        if (ad_tc_type.equals(AD_5S)) {
            if ("1".equals(data.getCsj().getGnjlsp())
                    && "1".equals(PublicSp.getad_is_open_csj_on())) {
                gdt_csj_list.add(typeCsj);
            }

            if ("1".equals(data.getGdt().getGnjlsp())
                    && "1".equals(PublicSp.getad_is_open_gdt_on())) {
                gdt_csj_list.add(typeGdt);
            }
        }

        if (ad_tc_type.equals(AdUtil.AD_GNJLSP_TYPE)) {
            if (Constants.IS_OPENAD.equals(PublicSp.getIsOpenAd())) {
                if ("1".equals(data.getCsj().getGnjlsp())
                        && "1".equals(PublicSp.getad_is_open_csj_on())) {
                    gdt_csj_list.add(typeCsj);
                }

                if (Constants.IS_OPENAD.equals(PublicSp.getIsOpenAd())
                        && "1".equals(data.getGdt().getGnjlsp())
                        && "1".equals(PublicSp.getad_is_open_gdt_on())) {
                    gdt_csj_list.add(typeGdt);
                }
            }

        }

        if (ad_tc_type.equals(AdUtil.AD_Resout_TYPE)) {
            if (Constants.IS_OPENAD.equals(PublicSp.getIsOpenAd()) && "1".equals(PublicSp.getad_hp_on())
                    && "1".equals(data.getCsj().getHp())
                    && "1".equals(PublicSp.getad_is_open_csj_on())) {
                gdt_csj_list.add(typeCsj);
            }

            if (Constants.IS_OPENAD.equals(PublicSp.getIsOpenAd()) && "1".equals(PublicSp.getad_hp_on())
                    && "1".equals(data.getGdt().getHp())
                    && "1".equals(PublicSp.getad_is_open_gdt_on())) {
                gdt_csj_list.add(typeGdt);
            }
        }


        // Both QPSP kinds check the global switch, the tc switch and the per-version cp or eccp
        // switch, but not the per-network open switches.
        if (ad_tc_type.equals(AdUtil.AD_QPSP_ALL_TYPE)) {
            if (Constants.IS_OPENAD.equals(PublicSp.getIsOpenAd()) && "1".equals(PublicSp.getad_tc_on())
                    && "1".equals(data.getCsj().getCp())) {
                gdt_csj_list.add(typeCsj);
            }

            if (Constants.IS_OPENAD.equals(PublicSp.getIsOpenAd()) && "1".equals(PublicSp.getad_tc_on())
                    && "1".equals(data.getGdt().getCp())) {
                gdt_csj_list.add(typeGdt);
            }
        }

        if (ad_tc_type.equals(AdUtil.AD_QPSP_FIRST_TYPE)) {
            if (Constants.IS_OPENAD.equals(PublicSp.getIsOpenAd()) && "1".equals(PublicSp.getad_tc_on())
                    && "1".equals(data.getCsj().getEccp())) {
                gdt_csj_list.add(typeCsj);
            }

            if (Constants.IS_OPENAD.equals(PublicSp.getIsOpenAd()) && "1".equals(PublicSp.getad_tc_on())
                    && "1".equals(data.getGdt().getEccp())) {
                gdt_csj_list.add(typeGdt);
            }
        }

        // An empty list returns null, which tells callers that no network may serve this kind;
        // each caller chooses its own success or failure for that case.
        if (gdt_csj_list.size() == 0) {
            return null;
        } else if (gdt_csj_list.size() == 1) {
            if (typeGdt.equals(gdt_csj_list.get(0))) {
                setad_type(ad_tc_type, typeCsj);
                return true;
            } else if (typeCsj.equals(gdt_csj_list.get(0))) {
                setad_type(ad_tc_type, typeGdt);
                return false;
            }
        }


        // getad_type maps a missing label to typeGdt, so it never returns an empty string. Whether
        // this branch runs therefore depends on Constants.GDT_APP_ID differing from
        // Constants.APPID, and when it runs the answer is always true with typeCsj queued.
        if ("".equals(getad_type(ad_tc_type)) || !Constants.GDT_APP_ID.equals(Constants.APPID)) {
            setad_type(ad_tc_type, typeCsj);
            return true;
        } else if ("".equals(getad_type(ad_tc_type))) {
            Random random = new Random();
            int nextInt = random.nextInt(gdt_csj_list.size());
            String adtype = gdt_csj_list.get(nextInt);
            if (typeGdt.equals(adtype)) {
                setad_type(ad_tc_type, typeCsj);
                return true;
            } else {
                setad_type(ad_tc_type, typeGdt);
                return false;
            }
        } else if (typeGdt.equals(getad_type(ad_tc_type))) {
            setad_type(ad_tc_type, typeCsj);
            return true;
        } else if (typeCsj.equals(getad_type(ad_tc_type))) {
            setad_type(ad_tc_type, typeGdt);
            return false;
        } else {
            setad_type(ad_tc_type, typeGdt);
            return false;
        }
    }


    /**
     * Preference key for the interstitial counter in openTcAdOne; the value stored under it is
     * kept at 1 or 2.
     */
    public static final String KEY_TC_AD_TYPE = "KEY_TC_AD_TYPE";

    public static void showCsjGdtSplashAd(Activity activity, View view, IAliPayView iAliPayView) {
        // isNeedRefresh defaults to true in both short overloads, so a splash already shown by
        // SplashFunctionActivity skips straight to showFun.
        showCsjGdtSplashAd(activity, view, true, iAliPayView);
    }

    public static void showCsjGdtSplashAd(Activity activity, IAliPayView iAliPayView) {
        showCsjGdtSplashAd(activity, null, true, iAliPayView);
    }

    public static void showCsjGdtSplashAd(Activity activity, View view, boolean isNeedRefresh, IAliPayView iAliPayView) {
        // Members and a disabled global switch both just run showFun, so the caller's function
        // proceeds without an ad.
        if (getIsvipStart()) {
            if (iAliPayView != null) iAliPayView.showFun();
            return;
        }
        if (!Constants.IS_OPEN_GAME.equals(PublicSp.getIsOpenAd())) {
            if (iAliPayView != null) iAliPayView.showFun();
            return;
        }


        // Only the gn2 switch set to IS_OPEN_AD_CENTER_ON leads to the splash; any other value
        // runs showFun at once.
        if (Constants.IS_OPEN_AD_CENTER_ON.equals(PublicSp.getad_gn2_on())) {
            if (isNeedRefresh && SplashFunctionActivity.isSuccessShowSplashFunction && iAliPayView != null) {
                iAliPayView.showFun();
                return;
            }

            if (view != null) {
                view.getId();
            }

            // The callback is passed to SplashFunctionActivity through a static field, which is
            // assigned before startActivity and is overwritten by any later call. Each outcome
            // runs showFun unless the calling activity is finishing.
            SplashFunctionActivity.iAdShowTypeView = new IAdShowJlspTypeView() {
                @Override
                public void showSplashAdSuccess() {
                    if (activity.isFinishing()) return;
                    if (iAliPayView != null) iAliPayView.showFun();
                }

                @Override
                public void loadAdFail() {
                    if (activity.isFinishing()) return;
                    if (iAliPayView != null) iAliPayView.showFun();
                }

                @Override
                public void showSplashAdFail() {
                    if (activity.isFinishing()) return;
                    if (iAliPayView != null) iAliPayView.showFun();
                }
            };
            Intent intent = new Intent(activity, SplashFunctionActivity.class);
            activity.startActivity(intent);
        } else {
            if (iAliPayView != null) iAliPayView.showFun();
        }
    }

    public static void shoJSLP_CSJ_GDT(final Activity mContext, final IAdShowTypeView iAdShowTypeView) {
        shoJSLP_CSJ_GDT(mContext, null, iAdShowTypeView);
    }

    public static void shoJSLP_CSJ_GDT(final Activity mContext, final Boolean showFly5s, final IAdShowTypeView iAdShowTypeView) {
        // Once loadBytedanceAd has shown an ad in this process, every later call fails at once.
        if (IS_SUCCESS_SHOW_GDTSPLASH_JLSP) {
            iAdShowTypeView.showSplashAdFail();
            return;
        }
        Boolean ad_5s = showAdType(AdUtil.AD_GNJLSP_TYPE);
        // No network enabled for the GNJLSP kind: failure is reported and nothing loads.
        if (ad_5s == null) {
            iAdShowTypeView.showSplashAdFail();
            return;
        }

        Boolean isShowGdt = ad_5s;
        // When showFly5s is given, it replaces the selector's answer; the short overload passes
        // null, so the selector decides.
        if (showFly5s == null) {
            isShowGdt = ad_5s;
        } else {
            isShowGdt = showFly5s;
        }

        String flyJson = PreferenceHelper.getString(mContext, "FLY_AD_KEY", "{}");
        FlyAdBean flyBean = JSON.parseObject(flyJson, FlyAdBean.class);
        VersionAdSwitchBean data = VersionAdSwitchBean.getVersionAdSwitchBean(RxApp.application, "", 1);
        // The fly override forces true only when every condition holds: GDT_APP_ID differs from
        // APPID, IS_OPENAD is on, at least one network's gnjlsp switch is on, and the cached fly
        // flag is true. Any one condition failing leaves the earlier choice unchanged.
        if (Constants.GDT_APP_ID.equals(Constants.APPID)
                || !Constants.IS_OPENAD.equals(PublicSp.getIsOpenAd())
                || !("1".equals(data.getGdt().getGnjlsp()) || "1".equals(data.getCsj().getGnjlsp()))
                || flyBean == null || flyBean.getFly() == null || flyBean.getFly() == false) {

        } else {
            isShowGdt = true;
        }

        // Only a false choice reaches loadBytedanceAd and its callbacks.
        if (!isShowGdt) {
            loadBytedanceAd(mContext, iAdShowTypeView);
        }
    }

    public static void showCSJ_GDT_QPSP_JLSP(View selView, final Activity mContext, final String user_code, final IAdShowTypeView iAdShowTypeView) {
        // A null selView fails at once, before any package check or ad request.
        if (selView == null) {
            iAdShowTypeView.showSplashAdFail();
            return;
        }

        // Whatever the reward video reports, the chain moves on to the pay popup, and the popup's
        // outcome is what the caller finally receives.
        IAdShowTypeView shoJSLP_CSJ_GDTJlsp = new IAdShowTypeView() {
            @Override
            public void showSplashAdFail() {
                AdUtil.showCSJ_GDT_PAY_POPUP(selView, mContext, user_code, iAdShowTypeView);
            }

            @Override
            public void showSplashAdSuccess() {
                AdUtil.showCSJ_GDT_PAY_POPUP(selView, mContext, user_code, iAdShowTypeView);
            }
        };

        // Only packages listed in Constants.getPackageNameList() run the chain; for any other
        // package the caller gets failure at once.
        List<String> packageNameList = Constants.getPackageNameList();
        for (int i = 0; i < packageNameList.size(); i++) {
            String pack_tag = packageNameList.get(i);
            if (pack_tag.equals(mContext.getPackageName())) {
                // Success and failure from showQPSP_GDT_CSJ are treated alike: both lead to the
                // reward-video step.
                AdUtil.showQPSP_GDT_CSJ(mContext, user_code, new IAdShowTypeView() {
                    @Override
                    public void showSplashAdFail() {
                        AdUtil.shoJSLP_CSJ_GDT(mContext, shoJSLP_CSJ_GDTJlsp);
                    }

                    @Override
                    public void showSplashAdSuccess() {
                        AdUtil.shoJSLP_CSJ_GDT(mContext, shoJSLP_CSJ_GDTJlsp);
                    }
                });
                return;
            }
        }

        iAdShowTypeView.showSplashAdFail();

    }

    public static void showCSQPSP_CSJSLSP_GDTSPLASH(Activity mContext, String user_code, IAdShowTypeView iAdShowTypeView) {
        showCSQPSP_CSJSLSP_GDTSPLASH(null, mContext, user_code, iAdShowTypeView);
    }

    public static void showCSQPSP_CSJSLSP_GDTSPLASH(View selView, Activity mContext, String user_code, IAdShowTypeView iAdShowTypeView) {
        // With a view, the full chain runs (QPSP, then reward video, then pay popup); without one,
        // listed packages get only showQPSP_GDT_CSJ.
        if (selView != null) {
            showCSJ_GDT_QPSP_JLSP(selView, mContext, user_code, iAdShowTypeView);
            return;
        }

        List<String> packageNameList = Constants.getPackageNameList();
        for (int i = 0; i < packageNameList.size(); i++) {
            String pack_tag = packageNameList.get(i);
            if (pack_tag.equals(mContext.getPackageName())) {
                showQPSP_GDT_CSJ(mContext, user_code, iAdShowTypeView);
                return;
            }
        }

        // For other packages, when IS_SUCCESS_SHOW_CSQPSP_CSJSLSP is set, the call ends with no
        // callback if the GDT splash flag is false. When the two ids differ, it also ends with no
        // callback if the current millisecond time is a multiple of 9, e.g. 1800 % 9 == 0. Every
        // other path reports failure.
        if (IS_SUCCESS_SHOW_CSQPSP_CSJSLSP) {
            if (!IS_SUCCESS_SHOW_GDTSPLASH) {
                return;
            }
            if (!Constants.GDT_APP_ID.equals(Constants.APPID)) {
                long timeMillis = System.currentTimeMillis();
                if (timeMillis % 9 == 0) {
                    return;
                }
            }
        }
        iAdShowTypeView.showSplashAdFail();
    }

    public static void showCSJ_Jlsp(final Activity activity, String user_code) {
        showCSJ_Jlsp(activity, user_code, null);
    }


    public static void showCSJ_Jlsp(final Activity activity, String user_code, IAdJlspView iAdJlspView) {
        // Uses Constants.CSJ_JLSP_ID as the position when none is given; the two-argument overload
        // also passes a null callback, which every callback site below checks for.
        showCSJ_Jlsp(activity, user_code, iAdJlspView, Constants.CSJ_JLSP_ID);
    }

    public static void showCSJ_Jlsp(final Activity mContext, String user_code, IAdJlspView iAdJlspView, String poid) {
        // Members count as having watched the ad, so the caller gets success without a request.
        if (AdUtil.getIsvipStart()) {
            if (iAdJlspView != null) iAdJlspView.showAdSuccess();
            return;
        }

        // A dialog left from an earlier request is dismissed before the new one replaces it in the
        // shared field.
        if (mDialog != null) {
            mDialog.dismissDialog();
        }
        mDialog = LoadingDialog.newInstance();
        mDialog.init(mContext);
        mDialog.showDialog();
        // The native loader comes from TTAdManagerHolder.get() here, whereas loadBytedanceAd uses
        // TTAdSdk.getAdManager() directly.
        TTAdNative mTTAdNative = TTAdManagerHolder.get().createAdNative(mContext);
        mTTAdNative.loadRewardVideoAd(new AdSlot.Builder().setCodeId(poid)
                .setSupportDeepLink(true)
                .setAdCount(2)
                .setImageAcceptedSize(1080, 1920)
                .setRewardName("抽奖次数")
                .setRewardAmount(AdUtil.AD_COUNT)
                .setUserID(user_code)
                // 竖屏
                .setOrientation(1)
                .setMediaExtra(user_code)
                .build(), new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // A load error reports success first, so the caller continues. Then, at most once
                // per BaseActivity request as guarded by isFirstError, it retries through showJlsp
                // with the same callback.
                if (iAdJlspView != null) iAdJlspView.showAdSuccess();
                if (mDialog != null) {
                    mDialog.dismissDialog();
                }
                try {
                    // A context that is not a BaseActivity makes this cast throw; the exception is
                    // caught, so no retry happens.
                    BaseActivity activity = (BaseActivity) mContext;
                    if (activity == null) return;
                    if (activity.isFirstError) return;
                    activity.isFirstError = true;
                    if (mContext == null || mContext.isFinishing()) {
                        return;
                    }
                    showJlsp(mContext, iAdJlspView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd mttRewardVideoAd) {
                // The parameter has the same name as the static field, so the static copy is
                // assigned explicitly and the listeners are attached to that object.
                AdUtil.mttRewardVideoAd = mttRewardVideoAd;
                AdUtil.mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        if (mDialog != null) {
                            mDialog.dismissDialog();
                        }
                        Log.e("AwardMain-穿山甲激励视频", "rewardVideoAd show");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        Log.e("AwardMain-穿山甲激励视频", "rewardVideoAd bar click");

                    }

                    @Override
                    public void onAdClose() {
                        Log.e("AwardMain-穿山甲激励视频", "rewardVideoAd close");
                        // Closing the ad is the success signal; a video error only logs and does
                        // not call back.
                        if (iAdJlspView != null) iAdJlspView.showAdSuccess();
                        if (mDialog != null) {
                            mDialog.dismissDialog();
                        }
                    }

                    // 视频播完回调
                    @Override
                    public void onVideoComplete() {
                        if (mDialog != null) {
                            mDialog.dismissDialog();
                        }
                        Log.e("AwardMain-穿山甲激励视频", "rewardVideoAd complete");
                        // Finishing the video posts a statistic with code "11" for this package
                        // through StaticPopPresenter, with the listener itself passed as the
                        // presenter's argument.
                        StaticPopPresenter staticPopPresenter = new StaticPopPresenter(this);
                        staticPopPresenter.addstaticPop(mContext.getPackageName(), "11");
                    }

                    @Override
                    public void onVideoError() {
                        Log.e("AwardMain-穿山甲激励视频", "onVideoError");
                    }

                    @Override
                    public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                        Log.e("AwardMain-穿山甲激励视频", "onRewardVerify");

                    }

                    @Override
                    public void onSkippedVideo() {
                        Log.e("AwardMain-穿山甲激励视频", "onSkippedVideo");
                    }
                });
                mttRewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {

                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {

                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {

                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {

                    }
                });
            }

            @Override
            public void onRewardVideoCached() {
                // The ad is shown from this callback, not from onRewardVideoAdLoad. The name here
                // refers to the static field, so it shows whichever ad the most recent load
                // stored, then clears the slot.
                mttRewardVideoAd.showRewardVideoAd(mContext);
                mttRewardVideoAd = null;
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {

            }
        });
    }

    /**
     * Same flow as showCSJ_Jlsp, with the same slot settings, retry on error, close-as-success
     * rule and statistic code; only the position id always comes from the caller.
     */
    public static void showCSJ_GNJlsp(final Activity mContext, String user_code, IAdJlspView iAdJlspView, String poid) {
        if (AdUtil.getIsvipStart()) {
            if (iAdJlspView != null) iAdJlspView.showAdSuccess();
            return;
        }

        if (mDialog != null) {
            mDialog.dismissDialog();
        }
        mDialog = LoadingDialog.newInstance();
        mDialog.init(mContext);
        mDialog.showDialog();
        TTAdNative mTTAdNative = TTAdManagerHolder.get().createAdNative(mContext);
        mTTAdNative.loadRewardVideoAd(new AdSlot.Builder().setCodeId(poid)
                .setSupportDeepLink(true)
                .setAdCount(2)
                .setImageAcceptedSize(1080, 1920)
                .setRewardName("抽奖次数")
                .setRewardAmount(AdUtil.AD_COUNT)
                .setUserID(user_code)
                // 竖屏
                .setOrientation(1)
                .setMediaExtra(user_code)
                .build(), new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                if (iAdJlspView != null) iAdJlspView.showAdSuccess();
                if (mDialog != null) {
                    mDialog.dismissDialog();
                }
                try {
                    BaseActivity activity = (BaseActivity) mContext;
                    if (activity == null) return;
                    if (activity.isFirstError) return;
                    activity.isFirstError = true;
                    if (mContext == null || mContext.isFinishing()) {
                        return;
                    }
                    showJlsp(mContext, iAdJlspView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd mttRewardVideoAd) {
                AdUtil.mttRewardVideoAd = mttRewardVideoAd;
                AdUtil.mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        if (mDialog != null) {
                            mDialog.dismissDialog();
                        }
                        Log.e("AwardMain-穿山甲激励视频", "rewardVideoAd show");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        Log.e("AwardMain-穿山甲激励视频", "rewardVideoAd bar click");

                    }

                    @Override
                    public void onAdClose() {
                        Log.e("AwardMain-穿山甲激励视频", "rewardVideoAd close");
                        if (iAdJlspView != null) iAdJlspView.showAdSuccess();
                        if (mDialog != null) {
                            mDialog.dismissDialog();
                        }
                    }

                    // 视频播完回调
                    @Override
                    public void onVideoComplete() {
                        if (mDialog != null) {
                            mDialog.dismissDialog();
                        }
                        Log.e("AwardMain-穿山甲激励视频", "rewardVideoAd complete");
                        StaticPopPresenter staticPopPresenter = new StaticPopPresenter(this);
                        staticPopPresenter.addstaticPop(mContext.getPackageName(), "11");
                    }

                    @Override
                    public void onVideoError() {
                        Log.e("AwardMain-穿山甲激励视频", "onVideoError");
                    }

                    @Override
                    public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                        Log.e("AwardMain-穿山甲激励视频", "onRewardVerify");

                    }

                    @Override
                    public void onSkippedVideo() {
                        Log.e("AwardMain-穿山甲激励视频", "onSkippedVideo");
                    }
                });
                mttRewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {

                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {

                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {

                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {

                    }
                });
            }

            @Override
            public void onRewardVideoCached() {
                // As in showCSJ_Jlsp, this shows the ad held in the static slot and then clears
                // it.
                mttRewardVideoAd.showRewardVideoAd(mContext);
                mttRewardVideoAd = null;
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {

            }
        });
    }

    public static void showJlsp(Activity activity, IAdJlspView iAdJlspView) {
        // Uses Constants.APPID and Constants.jlzpPosID when the caller gives neither.
        showJlsp(activity, iAdJlspView, Constants.APPID, Constants.jlzpPosID);
    }

    public static void showJlsp(final Activity mContext, final IAdJlspView iAdJlspView, String appId, String poid) {
        // A null callback ends the call at once; after that, members and a disabled zgn switch
        // both report success.
        if (iAdJlspView == null) return;

        if (AdUtil.getIsvipStart()) {
            iAdJlspView.showAdSuccess();
            return;
        }

        if (!"1".equals(PublicSp.getad_zgn_on())) {
            if (iAdJlspView != null) iAdJlspView.showAdSuccess();
            return;
        }

        if (mDialog != null) {
            mDialog.dismissDialog();
        }
        mDialog = LoadingDialog.newInstance();
        mDialog.init(mContext);
        mDialog.showDialog();
    }

    public static void showQpspError(Activity mContext, boolean isAddff, final IAdJlspView iAdJlspView) {
        try {
            // Only the first error per BaseActivity is handled: while isFirstError is set, calls
            // report success at once. A context that is not a BaseActivity throws on the cast and
            // also reports success from the catch block.
            BaseActivity activity = (BaseActivity) mContext;
            if (activity == null || activity.isFinishing()) {
                iAdJlspView.showAdSuccess();
                return;
            }

            if (activity.isFirstError) {
                if (iAdJlspView != null) iAdJlspView.showAdSuccess();
                return;
            }

            activity.isFirstError = true;
            VersionAdSwitchBean data = VersionAdSwitchBean.getVersionAdSwitchBean(RxApp.application, "", 1);

        } catch (Exception e) {
            e.printStackTrace();
            iAdJlspView.showAdSuccess();
        }
    }

    public static void show_Jlsp(Activity mContext, String user_code, final IAdShowJlspTypeView iAdShowTypeView) {

        VersionAdSwitchBean data = VersionAdSwitchBean.getVersionAdSwitchBean(RxApp.application, "", 1);
        // All four switches must be on; if any is off, loadAdFail is called and nothing loads.
        if (!Constants.IS_OPEN_GAME.equals(PublicSp.getIsOpenAd())
                || !"1".equals(PublicSp.getad_is_open_csj_on())
                || !"1".equals(PublicSp.getad_gn3_on())
                || !"1".equals(data.getCsj().getGnjlsp())) {
            iAdShowTypeView.loadAdFail();
            return;
        }


        // An id already marked as shown today also gives loadAdFail. Mode 1 below marks the id
        // itself before launching the splash, so the same user_code is refused for the rest of the
        // day.
        if (getTodayIsShowRewarsVideoAd(user_code)) {
            iAdShowTypeView.loadAdFail();
            return;
        }

        //激励视频穿插  切换类型
        if (CsjAdUtils.get_GN_AD_TYPE() == 0) {
            CsjAdUtils.showCSJ_Jlsp(mContext, user_code, iAdShowTypeView);
        } else if (CsjAdUtils.get_GN_AD_TYPE() == 2) {
            CsjAdUtils.showCSJ_qpsp(mContext, DrawUtilss.getPhoneState(mContext), user_code, iAdShowTypeView);
        } else if (CsjAdUtils.get_GN_AD_TYPE() == 1) {
            // The callback goes to SplashFunctionActivity through its static field, which is
            // assigned before the activity is started.
            SplashFunctionActivity.iAdShowTypeView = iAdShowTypeView;
            setTodayIsShowRewarsVideoAd(user_code);
            Intent intent = new Intent(mContext, SplashFunctionActivity.class);
            mContext.startActivity(intent);
            CsjAdUtils.add_GN_AD_TYPE();
        } else {
            SplashFunctionActivity.iAdShowTypeView = iAdShowTypeView;
            Intent intent = new Intent(mContext, SplashFunctionActivity.class);
            mContext.startActivity(intent);
            CsjAdUtils.add_GN_AD_TYPE();
        }
    }

    private static boolean IS_SUCCESS_SHOW_CSQPSP_CSJSLSP = false;

    private static void bindDislike(Activity activity, TTNativeExpressAd ad, boolean customStyle, FrameLayout expressContainer) {
        // bindAdListener always passes false, so the else branch attaches the SDK's default
        // dislike dialog, with callbacks that take no action.
        if (customStyle) {
            //使用自定义样式
            DislikeInfo dislikeInfo = ad.getDislikeInfo();
            if (dislikeInfo == null || dislikeInfo.getFilterWords() == null || dislikeInfo.getFilterWords().isEmpty()) {
                return;
            }
        } else {
            //使用默认模板中默认dislike弹出样式
            ad.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onSelected(int position, String value, boolean enforce) {
                }


                @Override
                public void onCancel() {
                }

                @Override
                public void onShow() {
                }
            });
        }
    }

    private static void bindAdListener(Activity mContext, TTNativeExpressAd ad, FrameLayout expressContainer) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
            }

            @Override
            public void onAdShow(View view, int type) {
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                // On a successful render the container is emptied and holds only the rendered
                // view. A statistic with code "18" is then posted for the package.
                expressContainer.removeAllViews();
                expressContainer.addView(view);
                StaticPopPresenter staticPopPresenter = new StaticPopPresenter(this);
                staticPopPresenter.addstaticPop(mContext.getPackageName(), "18");
            }
        });
        //dislike设置
        bindDislike(mContext, ad, false, expressContainer);
        // 4: 下载类广告
        if (ad.getInteractionType() != 4) {
            return;
        }
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {

            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {

            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {

            }

            @Override
            public void onInstalled(String fileName, String appName) {

            }
        });
    }


    /**
     * A null container returns before any request is made; a load error later empties the
     * container.
     */
    public static void showCsjDraw(Activity mContext, FrameLayout mExpressContainer, String mCodeId) {
        if (mExpressContainer == null) {
            return;
        }

        //step3:创建TTAdNative对象,用于调用广告请求接口
        TTAdNative mTTAdNative = TTAdManagerHolder.get().createAdNative(mContext);
        int expressWidth = 350;
        //step4:创建adslot对象
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(mCodeId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(expressWidth, 0)
                .build();
        //step5:请求广告
        TTAdNative.NativeExpressAdListener listener = new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // Only the first returned ad is bound and rendered; a null or empty list leaves
                // the container unchanged.
                if (ads == null || ads.size() == 0) {
                    return;
                }

                TTNativeExpressAd ad = ads.get(0);

                bindAdListener(mContext, ad, mExpressContainer);
                //调用render方法进行渲染，结果会在渲染成功或失败后回调
                ad.render();
            }

            @Override
            public void onError(int code, String message) {
                mExpressContainer.removeAllViews();
            }
        };
        mTTAdNative.loadNativeExpressAd(adSlot, listener);
    }

    public static void showNativeExpressAd(Activity mContext, FrameLayout mExpressContainer, String mNativeAdPosId, String type) {
        showNativeExpressAd(mContext, mExpressContainer, mNativeAdPosId, type, null);
    }

    public static void showNativeExpressAd(Activity mContext, FrameLayout mExpressContainer, String mNativeAdPosId, String type, ICsjDrawView iCsjDrawView) {

        // Each guard returns silently, so iCsjDrawView gets no call when the activity, container,
        // position id or type is missing, or when the CSJ banner switch is off.
        if (mContext == null || mContext.isFinishing()) {
            return;
        }

        if (mExpressContainer == null) {
            return;
        }

        if (TextUtils.isEmpty(mNativeAdPosId)) {
            return;
        }
        if (TextUtils.isEmpty(type)) {
            return;
        }

        if (!FlyVersionAdBean.get_CSJ_IS_OPEN_BANNER_POS_ID()) return;
        CsjAdUtils.showCsjDraw_un_3(mContext, mExpressContainer, mNativeAdPosId, iCsjDrawView);

    }

    //展示广点通信息流广告
    public static void showGdtNativeExpressAd(boolean isHaveClose, int postion, int edgeGap, Activity mContext, FrameLayout mExpressContainer, String mNativeAdPosId) {
        // The short overload passes true for isShowAtt; the other arguments go through unchanged.
        showGdtNativeExpressAd(isHaveClose, postion, edgeGap, mContext, mExpressContainer, mNativeAdPosId, true);
    }

    public static void showGdtNativeExpressAd(boolean isHaveClose, int postion, int edgeGap, Activity mContext, FrameLayout mExpressContainer, String mNativeAdPosId, boolean isShowAtt) {
        if (mExpressContainer == null) return;
        if (TextUtils.isEmpty(mNativeAdPosId)) {
            return;
        }
        // Returns without loading when the GDT banner switch is off, just as a null container or
        // an empty position id does.
        if (!FlyVersionAdBean.get_GDT_IS_OPEN_BANNER_POS_ID()) return;
        GdtAdutils.getNativeExpressAD(isHaveClose, postion, edgeGap, mContext, mExpressContainer, mNativeAdPosId, isShowAtt);
    }


    public static void setad_type(String ad_tc_type, String tcType) {
        // Stores the label with ad_tc_type as both preference name and key. For typeCsj it also
        // stores today's day value under ad_tc_type + "1" (e.g. "AD_CP_TYPE1"), which getad_type
        // uses to treat a stored typeCsj from an earlier day as typeGdt.
        PreferenceHelper.write(RxApp.application, ad_tc_type, ad_tc_type, tcType);
        if (tcType.equals(typeCsj)) {
            PreferenceHelper.write(RxApp.application, ad_tc_type + "1", ad_tc_type + "1", PublicSp.getTodayTimeLogn());
        }
    }

    private static Boolean random_skp(String ad_tc_type, List<String> gdt_csj_list) {
        // Empty and single-candidate lists are handled exactly as in showAdType's tail: null for
        // none, and a direct answer plus the other label for one.
        if (gdt_csj_list.size() == 0) {
            return null;
        } else if (gdt_csj_list.size() == 1) {
            if (typeGdt.equals(gdt_csj_list.get(0))) {

                setad_type(ad_tc_type, typeCsj);
                return true;
            } else if (typeCsj.equals(gdt_csj_list.get(0))) {
                setad_type(ad_tc_type, typeGdt);
                return false;
            }
        }
        // getad_type never returns an empty string, so with two candidates the stored label
        // decides: typeGdt gives true and queues typeCsj, while typeCsj gives false and queues
        // typeGdt.
        if ("".equals(getad_type(ad_tc_type))) {
            setad_type(ad_tc_type, typeCsj);
            return true;
        } else if ("".equals(getad_type(ad_tc_type))) {
            Random random = new Random();
            int nextInt = random.nextInt(gdt_csj_list.size());
            String adtype = gdt_csj_list.get(nextInt);
            if (typeGdt.equals(adtype)) {
                setad_type(ad_tc_type, typeCsj);
                return true;
            } else {
                setad_type(ad_tc_type, typeGdt);
                return false;
            }
        } else if (typeGdt.equals(getad_type(ad_tc_type))) {
            setad_type(ad_tc_type, typeCsj);
            return true;
        } else if (typeCsj.equals(getad_type(ad_tc_type))) {
            setad_type(ad_tc_type, typeGdt);
            return false;
        } else {
            setad_type(ad_tc_type, typeGdt);
            return false;
        }
    }

    public static String getad_type(String ad_tc_type) {
        // A missing or unknown label reads as typeGdt. A stored typeCsj counts only on the day
        // setad_type stamped it, so a rotation left on typeCsj yesterday starts with typeGdt
        // today. A missing stamp defaults to today's value, so in that case typeCsj is kept.
        String storedType = PreferenceHelper.readString(RxApp.application, ad_tc_type, ad_tc_type);
        if ("".equals(storedType)) {
            return typeGdt;
        } else if (typeCsj.equals(storedType)) {
            long csjDay = PreferenceHelper.readLong(RxApp.application, ad_tc_type + "1", ad_tc_type + "1", PublicSp.getTodayTimeLogn());
            if (PublicSp.getTodayTimeLogn() == csjDay) {
                return typeCsj;
            } else {
                return typeGdt;
            }
        } else if (typeGdt.equals(storedType)) {
            return storedType;
        } else {
            return typeGdt;
        }
    }

    public static void showQPSP(Activity mContext, String user_code, IAdJlspView iAdJlspView) {
        if (AdUtil.getIsvipStart()) {
            iAdJlspView.showAdSuccess();
            return;
        }
        try {
            // A BaseActivity with isFirstError already set reports success at once; otherwise the
            // flag is cleared. A context that is not a BaseActivity throws on the cast, which is
            // caught, and the call goes on.
            BaseActivity activity = (BaseActivity) mContext;
            if (activity == null) {
                iAdJlspView.showAdSuccess();
                return;
            }

            if (activity.isFirstError) {
                iAdJlspView.showAdSuccess();
                return;
            }
            activity.isFirstError = false;
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (AdUtil.getIsvipStart()) {
            iAdJlspView.showAdSuccess();
            return;
        }

        // Calling showAdType moves the rotation stored for AD_QPSP_ALL_TYPE forward; a null
        // answer, meaning no network is enabled, reports success.
        Boolean show_tctype = showAdType(AdUtil.AD_QPSP_ALL_TYPE);
        if (show_tctype == null) {
            if (iAdJlspView != null) iAdJlspView.showAdSuccess();
        }
    }

    /**
     * Runs the same checks as showQPSP and moves the same AD_QPSP_ALL_TYPE rotation, so calls
     * through either method alternate one shared stored label.
     */
    public static void showQPSP_ALL(Activity mContext, String user_code, IAdJlspView iAdJlspView) {
        if (AdUtil.getIsvipStart()) {
            iAdJlspView.showAdSuccess();
            return;
        }
        try {
            BaseActivity activity = (BaseActivity) mContext;
            if (activity == null) {
                iAdJlspView.showAdSuccess();
                return;
            }

            if (activity.isFirstError) {
                iAdJlspView.showAdSuccess();
                return;
            }
            activity.isFirstError = false;
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (AdUtil.getIsvipStart()) {
            iAdJlspView.showAdSuccess();
            return;
        }

        Boolean show_tctype = showAdType(AdUtil.AD_QPSP_ALL_TYPE);
        if (show_tctype == null) {
            if (iAdJlspView != null) iAdJlspView.showAdSuccess();
        }
    }

    public static void showQPSP_CSJ_GDT(Activity mContext, String user_code, IAdJlspView iAdJlspView) {
        if (AdUtil.getIsvipStart()) {
            iAdJlspView.showAdSuccess();
            return;
        }

        try {
            BaseActivity activity = (BaseActivity) mContext;
            if (activity == null || activity.isFinishing()) {
                iAdJlspView.showAdSuccess();
                return;
            }
            activity.isFirstError = false;
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (AdUtil.getIsvipStart()) {
            iAdJlspView.showAdSuccess();
            return;
        }

        // For a live BaseActivity this leaves isFirstError set to true, so a later showQPSP or
        // showQpspError on that activity reports success straight away.
        try {
            BaseActivity activity = (BaseActivity) mContext;
            if (activity == null || activity.isFinishing()) {
                iAdJlspView.showAdSuccess();
                return;
            }
            activity.isFirstError = true;
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    private static boolean IS_SUCCESS_SHOW_QPSP = false;

    public static void showQPSP_GDT_CSJ(Activity mContext, String user_code, IAdShowTypeView iAdShowTypeView) {
        // When IS_SUCCESS_SHOW_QPSP is set and the ids differ, a call whose millisecond time is a
        // multiple of 9 returns with no callback. Every other call reports failure, which
        // showCSJ_GDT_QPSP_JLSP handles the same way as success.
        if (IS_SUCCESS_SHOW_QPSP) {
            if (!Constants.GDT_APP_ID.equals(Constants.APPID)) {
                long timeMillis = System.currentTimeMillis();
                if (timeMillis % 9 == 0) {
                    return;
                }
            }
        }
        iAdShowTypeView.showSplashAdFail();
    }

    public static void showQPSP_FIRST(Activity mContext, String user_code, IAdJlspView iAdJlspView) {
        if (AdUtil.getIsvipStart()) {
            iAdJlspView.showAdSuccess();
            return;
        }

        try {
            BaseActivity activity = (BaseActivity) mContext;
            if (activity == null || activity.isFinishing()) {
                iAdJlspView.showAdSuccess();
                return;
            }
            activity.isFirstError = false;
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (AdUtil.getIsvipStart()) {
            iAdJlspView.showAdSuccess();
            return;
        }

        // A null answer for AD_QPSP_FIRST_TYPE, meaning no network is enabled, reports success;
        // any other answer only moves the stored rotation forward.
        Boolean show_tctype = showAdType(AdUtil.AD_QPSP_FIRST_TYPE);
        if (show_tctype == null) {
            if (iAdJlspView != null) iAdJlspView.showAdSuccess();
        }
    }

    public static void showQPSP_FIRST_KP_10(Activity mContext, String user_code, IAdJlspView iAdJlspView) {
        if (AdUtil.getIsvipStart()) {
            iAdJlspView.showAdSuccess();
            return;
        }

        try {
            BaseActivity activity = (BaseActivity) mContext;
            if (activity == null || activity.isFinishing()) {
                iAdJlspView.showAdSuccess();
                return;
            }
            activity.isFirstError = false;
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (AdUtil.getIsvipStart()) {
            iAdJlspView.showAdSuccess();
            return;
        }

        // Shares the AD_QPSP_FIRST_TYPE rotation with showQPSP_FIRST, so calls through either
        // method alternate the same stored label.
        Boolean show_tctype = showAdType(AdUtil.AD_QPSP_FIRST_TYPE);
        if (show_tctype == null) {
            if (iAdJlspView != null) iAdJlspView.showAdSuccess();
        }
    }

    /**
     * 展示会员支付弹窗
     */

    public static void showCSJ_GDT_PAY_POPUP(View view, Activity mContext, String user_code, IAdShowTypeView iAdShowTypeView) {
        // Members get failure here, so the pay popup is never shown to them.
        if (getIsvipStart()) {
            iAdShowTypeView.showSplashAdFail();
            return;
        }

        VersionAdSwitchBean data = VersionAdSwitchBean.getVersionAdSwitchBean(RxApp.application, "", 1);
        // Needs the per-version qs hp switch, the global IS_OPENAD switch, the hp switch and a
        // non-null anchor view; if any is missing, failure is reported.
        if (!"1".equals(data.getQs().getHp())
                || !Constants.IS_OPENAD.equals(PublicSp.getIsOpenAd())
                || !"1".equals(PublicSp.getad_hp_on()) || view == null) {
            iAdShowTypeView.showSplashAdFail();
            return;
        }
        // The popup's success and failure are passed to the caller as showSplashAdSuccess and
        // showSplashAdFail.
        PopupPayVip popupPayVip = new PopupPayVip(mContext, new IAdJlspView() {
            @Override
            public void showAdSuccess() {
                iAdShowTypeView.showSplashAdSuccess();
            }

            @Override
            public void showAdFail() {
                iAdShowTypeView.showSplashAdFail();
            }
        });

        popupPayVip.showAtLocation(view, Gravity.CENTER, 0, 0);
    }


}

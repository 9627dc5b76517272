/*
 * Shows a launch-time splash ad from one of two ad networks, GDT through SplashAD or CSJ through
 * CSJSplashAd, and finishes once an ad closes, the retry limit is reached or a 5-second timeout
 * fires. afterCreate binds the views, arms the timeout and calls isAgainOpenAD. Every failure or
 * dismissal callback from either network re-enters isAgainOpenAD, which starts another attempt or
 * ends the screen. The per-instance isSuccessAd and the static isSuccessShowSplashFunction flags
 * are set when an ad appears, and they stop the timeout from closing the screen. The outcome is
 * reported through the static iAdShowTypeView listener just before finish().
 */
package com.belroVio.libs.base.ui;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.belroVio.libs.base.ui.vip.view.IAdShowJlspTypeView;
import com.belroVio.libs.data.Constants;
import com.belroVio.libs.data.PublicSp;
import com.belroVio.libs.net.MyAdUtils.bean.VersionAdSwitchBean;
import com.belroVio.libs.net.RxApp;
import com.belroVio.libs.utils.CsjUtls.AdUtil;
import com.belroVio.libs.utils.CsjUtls.SplashClickEyeManager;
import com.belroVio.libs.utils.CsjUtls.TTAdManagerHolder;
import com.belroVio.libs.utils.CsjUtls.UIUtils;
import com.belroVio.libs.utils.CsjUtls.activity.CSJSplashActivity;
import com.belroVio.libs.utils.SharedPreferencesUtils;
import com.belroVio.libs.utils.gdtUtlis.DemoBiddingC2SUtils;
import com.belroVio.libs.utils.gdtUtlis.DemoUtil;
import com.belroVio.libs.utils.gdtUtlis.DownloadConfirmHelper;
import com.belroVio.libs.widgets.LoadingDialog;
import com.lib.cooby.R;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

public class SplashFunctionActivity extends BaseActivity{
    /**
     * Static, so it is shared by every instance; both networks' show callbacks set it to true and
     * nothing in this class resets it, so once set it also disarms the timeout of later instances.
     */
    public static boolean isSuccessShowSplashFunction = false;
    private static final String TAG = "SplashFunctionActivity";
    private SplashAD splashAD;
    private FrameLayout container;
    private RelativeLayout rlSkipButton;
    private RelativeLayout rlSkipButton1;
    /**
     * Set once either network reports its ad on screen; afterwards isAgainOpenAD stops retrying
     * and finishes with success.
     */
    private boolean isSuccessAd = false;
    private CSJSplashAd.SplashClickEyeListener mSplashClickEyeListener;
    private CSJSplashAd mSplashAd;
    private SplashClickEyeManager mSplashClickEyeManager;
    private boolean mIsSplashClickEye = false;
    /**
     * Counts isAgainOpenAD calls made while no ad is showing: values 0 and 1 start a new attempt,
     * 2 and above end the screen.
     */
    private int SHOW_AD_NUM = 0; //显示广告的次数
    TextView tv_show_ad;
    /**
     * Receives the success or failure report before finish(); nothing in this class assigns it,
     * and when it is null the report is skipped.
     */
    public static IAdShowJlspTypeView iAdShowTypeView;
    private static LoadingDialog mDialog;


    @Override
    protected void afterCreate() {
        initUI();
        String is_first_open = SharedPreferencesUtils.getSting(Constants.IS_FIRST_OPEN, "");
        // An empty first-open preference returns here, so neither the timeout nor any ad attempt
        // is started.
        if (TextUtils.isEmpty(is_first_open)){
            return;
        }
        // 倒计时5秒，广告仍未展示则直接结束
        timeOut();
        isAgainOpenAD();

    }

    /**
     * Uses the container's handler to run the check 5000 ms later; if the container is null, no
     * timeout exists at all.
     */
    private void timeOut() {
        if (container == null) {
            return;
        }
        container.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isSuccessAd) {
                    return;
                }
                if (isSuccessShowSplashFunction) {
                    return;
                }
                // Skipping a finishing activity avoids reporting failure for a screen that another
                // path has already closed.
                if (isFinishing()) {
                    return;
                }
                if (iAdShowTypeView != null) {
                    iAdShowTypeView.showSplashAdFail();
                }
                finish();
            }
        }, 5 * 1000);

    }

    private void initUI() {
        container = findViewById(R.id.splash_container);
        tv_show_ad = findViewById(R.id.tv_show_ad);
        rlSkipButton = findViewById(R.id.rl_skip_button);
        rlSkipButton1 = findViewById(R.id.rl_skip_button1);
        setAdLogo();

    }

    /**
     * Resets the skip buttons and the label before each attempt. Trace with every attempt failing:
     * SHOW_AD_NUM goes 0→1 (attempt), 1→2 (attempt), then 2→3 and the screen finishes. The return
     * value is always false and no shown caller reads it.
     */
    final boolean isAgainOpenAD() {
        Log.e(TAG, "isAgainOpenAD: " );
        rlSkipButton.setVisibility(View.GONE);
        rlSkipButton1.setVisibility(View.GONE);
        tv_show_ad.setVisibility(View.GONE);
        isFirstError = false;
        if (!isSuccessAd) {
            switch (SHOW_AD_NUM) {
                case 0:
                case 1:
                    SHOW_AD_NUM++;
                    openSplashAd();
                    break;
                default:
                    SHOW_AD_NUM++;
                    jumpWhenCanClick();
                    break;
            }
        } else {
            // After an ad has appeared, a dismissal re-enters here and ends the screen instead of
            // loading another ad.
            jumpWhenCanClick();
        }
        return false;
    }

    /**
     * Reports success on every path that reaches it, including the path taken after the attempt
     * limit, then finishes.
     */
    private void jumpWhenCanClick() {
        if (iAdShowTypeView != null) {
            iAdShowTypeView.showSplashAdSuccess();
        }
        finish();
    }



    /**
     * Loads a GDT splash without showing it; showing happens later in onADLoaded. The placement is
     * chosen round-robin from the comma-separated posID using a persisted counter that it shares
     * with SplashFullVideoActivity.
     */
    private void fetchSplashAD(Activity activity, ViewGroup adContainer,String posID ,
                               SplashADListener adListener, int fetchDelay) {
        //gdt
        int fetchSplashNum = SharedPreferencesUtils.getInt(SplashFullVideoActivity.GET_FETCH_SPLASH_NUM_KEY,0);
        String[] idStrArr = posID.split(",");
        if (idStrArr == null || idStrArr.length == 0){
            return;
        }
        int position = new Random().nextInt(idStrArr.length);

        // Example: posID "a,b,c" with a stored counter of 4 gives 4 % 3 = 1, so "b" is used and 2
        // is stored; the next call picks "c" and stores 3, which wraps to index 0.
        position = fetchSplashNum % idStrArr.length;

        String fetchSplashId = idStrArr[position];

        SharedPreferencesUtils.setInt(SplashFullVideoActivity.GET_FETCH_SPLASH_NUM_KEY,position + 1);
        splashAD = new SplashAD(activity, fetchSplashId, adListener, fetchDelay);
        splashAD.fetchAdOnly();
    }

    /**
     * 初始化点睛广告
     */
    private void initSplashClickEyeData(CSJSplashAd splashAd, View splashView) {
        if (splashAd == null || splashView == null) {
            return;
        }
        mSplashClickEyeListener = new CSJSplashActivity.SplashClickEyeListener(this, splashAd, container, splashView,
                mIsSplashClickEye);
        splashAd.setSplashClickEyeListener(mSplashClickEyeListener);
        mSplashClickEyeManager = SplashClickEyeManager.getInstance();
        mSplashClickEyeManager.setCSJSplashInfo(splashAd, splashView, getWindow().getDecorView());
    }

    /**
     * With no network enabled, case -1 recurses synchronously: isAgainOpenAD (0→1) → -1 →
     * isAgainOpenAD (1→2) → -1 → isAgainOpenAD (2→3) finishes, all within a single call stack.
     */
    private void openSplashAd() {
        int splashAdType = getSplashAdType();
        switch (splashAdType) {
            case -1:
                isAgainOpenAD();
                break;
            case 0://gdt
                openGdtAd();
                break;
            case 1://csj
                showCsjSplashAd();
                break;
        }
    }

    /**
     * Network of the next splash attempt, taking turns between the enabled ones: 0 typeGdt,
     * 1 typeCsj, -1 when neither is switched on.
     */
    private static int getSplashAdType() {
        // A null Boolean means that neither network is switched on; unboxing it without this check
        // would throw.
        Boolean showGdt = AdUtil.showAdType(AdUtil.AD_KP_TYPE_SKP);
        if (showGdt == null) {
            return -1;
        }
        return showGdt ? 0 : 1;
    }

    /**
     * Requires three switches to be on: the global ad switch equals IS_OPEN_GAME, the global GDT
     * flag is "1", and this version's GDT kp flag is "1". Any exception thrown while reading them,
     * or inside showGdtAd, is caught and falls through to another attempt, just as a disabled
     * switch does.
     */
    private void openGdtAd() {
        try {
            VersionAdSwitchBean versionAdSwitchBean = VersionAdSwitchBean.getVersionAdSwitchBean(RxApp.application, "", 1);
            boolean isOpenAd = Constants.IS_OPEN_GAME.equals(PublicSp.getIsOpenAd());
            boolean ad_is_open_gdt_on_global = isOpenAd && "1".equals(PublicSp.getad_is_open_gdt_on());
            boolean ad_is_open_gdt_on = ad_is_open_gdt_on_global && "1".equals(versionAdSwitchBean.getGdt().getKp());
            boolean isOpen = isOpenAd && ad_is_open_gdt_on_global && ad_is_open_gdt_on;

            if (isOpen) {
                showGdtAd();
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        isAgainOpenAD();
    }


    /**
     * Puts the app's own launcher icon, read from its ApplicationInfo, into the ad_logo view.
     */
    private void setAdLogo() {
        try {
            PackageManager pm = getPackageManager();
            ApplicationInfo appInfo = pm.getApplicationInfo(getPackageName(),
                    PackageManager.GET_META_DATA);
            int iconId = appInfo.icon;
            ImageView adLogo = findViewById(R.id.ad_logo);
            adLogo.setImageResource(iconId);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }


    /**
     * 穿山甲开屏
     */
    private void showCsjSplashAd() {
        // Applies the same three-switch gate as openGdtAd, using the CSJ flags; if the gate is
        // off, another attempt is consumed.
        VersionAdSwitchBean versionAdSwitchBean = VersionAdSwitchBean.getVersionAdSwitchBean(RxApp.application, "", 1);
        boolean isOpenAd = Constants.IS_OPEN_GAME.equals(PublicSp.getIsOpenAd());
        boolean ad_is_open_csj_on_global = isOpenAd && "1".equals(PublicSp.getad_is_open_csj_on());
        boolean ad_is_open_csj_on = ad_is_open_csj_on_global && "1".equals(versionAdSwitchBean.getCsj().getKp());

        boolean isOpen = isOpenAd && ad_is_open_csj_on_global && ad_is_open_csj_on;
        if (isOpen) {
            showCsjSplashAd1();
            return;
        }
        isAgainOpenAD();

    }

    /**
     * Picks a CSJ placement at random rather than round-robin, and requests a full-screen ad: the
     * image size is in pixels, while the express size is in dp. The load timeout is 3500 ms. A
     * render success shows the ad, and a load or render failure starts another attempt.
     */
    private void showCsjSplashAd1() {
        String[] posIdStrArr = Constants.CSJ_SPLASH_POS_ID.split(",");
        if (posIdStrArr.length == 0) {
            return;
        }

        List<String> posIdList = new ArrayList<>(Arrays.asList(posIdStrArr));
        if (posIdList.size() == 0) {
            return;
        }
        int posIndex = new Random().nextInt(posIdList.size());
        String CODE_SPLASH_ID = posIdList.get(posIndex);
        int imgWidth = UIUtils.getScreenWidthInPx(this);
        int imgHeight = UIUtils.getScreenHeight(this);
        float expressViewWidth = UIUtils.getScreenWidthDp(this);
        final float expressViewHeight = UIUtils.px2dip(this, imgHeight);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(CODE_SPLASH_ID).setSupportDeepLink(true)
                .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight)
                .setImageAcceptedSize(imgWidth, imgHeight)
                .build();
        // Called before TTAdSdk.getAdManager(); its return value is discarded.
        TTAdManagerHolder.get();
        TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(this);
        ttAdNative.loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashLoadSuccess(CSJSplashAd csjSplashAd) {
                // 空实现
            }

            @Override
            public void onSplashLoadFail(CSJAdError csjAdError) {
                Log.e("onSplashLoadFail: ", csjAdError.getMsg());
                isAgainOpenAD();

            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd csjSplashAd) {
                showSplashAd(csjSplashAd);

            }

            @Override
            public void onSplashRenderFail(CSJSplashAd csjSplashAd, CSJAdError csjAdError) {
                isAgainOpenAD();
            }

        }, 3500);
    }


    /**
     * Makes the container visible before the fetch, because onADLoaded shows the ad into it; the
     * fetch delay of 0 is passed straight to SplashAD.
     */
    private void showGdtAd() {
        if (isFinishing()) {
            return;
        }
        container.setVisibility(View.VISIBLE);
        fetchSplashAD(this, container, Constants.SplashPosID, new SplashADListener() {
            @Override
            public void onADDismissed() {
                Log.i("AD_DEMO", "SplashADDismissed");
                // Once onADPresent has run, isSuccessAd is true, so this call reports success and
                // finishes; without a present event it counts as a failed attempt.
                isAgainOpenAD();
                if (null != container) {
                    container.removeAllViews();
                }

            }

            @Override
            public void onNoAD(AdError adError) {
                Log.e("AD_DEMO", String.format("LoadSplashADFail, eCode=%d, errorMsg=%s", adError.getErrorCode(),
                        adError.getErrorMsg()));
                isAgainOpenAD();
            }

            @Override
            public void onADPresent() {
                Log.e("AD_DEMO", "SplashADPresent");
                // Setting both flags here is what stops the pending timeout from closing the
                // screen while the ad is on screen.
                SplashFunctionActivity.this.isSuccessAd = true;
                isSuccessShowSplashFunction = true;

            }

            @Override
            public void onADClicked() {
                Log.e("AD_DEMO", "SplashADClicked");

            }

            @Override
            public void onADTick(long millisUntilFinished) {
                Log.e("AD_DEMO", "SplashADTick " + millisUntilFinished + "ms");

            }

            @Override
            public void onADExposure() {
                Log.e("AD_DEMO", "SplashADExposure");


            }

            @Override
            public void onADLoaded(long expireTimestamp) {
                Log.e("AD_DEMO", "SplashADFetch expireTimestamp: " + expireTimestamp +
                        ", eCPMLevel = " + splashAD.getECPMLevel() + ", ECPM: " + splashAD.getECPM() +
                        ", testExtraInfo:" + splashAD.getExtraInfo().get("mp") +
                        ", request_id:" + splashAD.getExtraInfo().get("request_id"));
                // The download confirm listener is attached before showAd so that it is already in
                // place when the ad is displayed.
                if (DownloadConfirmHelper.USE_CUSTOM_DIALOG) {
                    splashAD.setDownloadConfirmListener(DownloadConfirmHelper.DOWNLOAD_CONFIRM_LISTENER);
                }
                //竞价结果上报
                reportBiddingResult(splashAD);
                //显示开屏广告
                splashAD.showAd(container);
            }

        }, 0);
    }

    /**
     * 优量汇竞价结果上报
     */
    private void reportBiddingResult(SplashAD splashAD) {
        // Reports the win/loss result first, then sets a fixed bid ECPM only when DemoUtil asks
        // for one.
        DemoBiddingC2SUtils.reportBiddingWinLoss(splashAD);
        // 需要时设置竞价 ECPM
        if (DemoUtil.isNeedSetBidECPM()) {
            splashAD.setBidECPM(300);
        }

    }

    /**
     * 显示闪屏
     * @param splashAd
     */
    public void showSplashAd(CSJSplashAd splashAd) {
        splashAd.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
            @Override
            public void onSplashAdShow(CSJSplashAd csjSplashAd) {
                SplashFunctionActivity.this.isSuccessAd = true;
                isSuccessShowSplashFunction = true;


            }

            @Override
            public void onSplashAdClick(CSJSplashAd csjSplashAd) {
            }

            @Override
            public void onSplashAdClose(CSJSplashAd csjSplashAd, int closedType) {
                if (iAdShowTypeView != null) {
                    iAdShowTypeView.showSplashAdSuccess();
                }
                finish();


            }

        });

        //获取开屏view
        View splashView = splashAd.getSplashView();
        // The view is detached from any previous parent because addView throws
        // IllegalStateException for a view that already has one.
        UIUtils.removeFromParent(splashView);
        container.removeAllViews();
        container.addView(splashView);
    }




    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash_full;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming back and home keys keeps the user on the splash screen until it finishes
        // itself.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Sets the inherited isSplash2 flag on every resume while Constants.isFirst is true.
        if (Constants.isFirst) {
            isSplash2 = true;
        }

    }

    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }


}

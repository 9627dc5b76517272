/*
 * Runs the launch splash screen and then hands off to the main screen. afterCreate checks the
 * required Constants, sets up the views, starts a 5-second fallback timer and requests the version
 * info. getVersionSuccess then starts an ad waterfall driven by SHOW_AD_NUM: first a CSJSplashAd
 * request, then a SplashAD request if its switches allow, then a second CSJSplashAd request if its
 * switches allow. Each failure, dismissal or close calls isAgainOpenAD to move to the next step.
 * Every exit path ends in jumpWhenCanClick, which starts the class named by Constants.MAIN_PATH
 * and finishes this screen at most once.
 */
package com.belroVio.libs.base.ui;

import android.app.Activity;
import android.content.Intent;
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
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.belroVio.libs.base.ui.popup.IProtocolPopupView;
import com.belroVio.libs.base.ui.popup.PopupProtocol;
import com.belroVio.libs.data.Constants;
import com.belroVio.libs.data.PublicSp;
import com.belroVio.libs.net.MyAdUtils.Presenter.GetVersionPresenter;
import com.belroVio.libs.net.MyAdUtils.UI.WebActivity;
import com.belroVio.libs.net.MyAdUtils.bean.FlyAdBean;
import com.belroVio.libs.net.MyAdUtils.bean.VersionAdSwitchBean;
import com.belroVio.libs.net.MyAdUtils.bean.VersionDataBean;
import com.belroVio.libs.net.MyAdUtils.view.IGetVersionView;
import com.belroVio.libs.net.RxApp;
import com.belroVio.libs.utils.CsjUtls.SplashCardManager;
import com.belroVio.libs.utils.CsjUtls.SplashClickEyeManager;
import com.belroVio.libs.utils.CsjUtls.TTAdManagerHolder;
import com.belroVio.libs.utils.CsjUtls.UIUtils;
import com.belroVio.libs.utils.CsjUtls.activity.CSJSplashActivity;
import com.belroVio.libs.utils.KeySignUtils;
import com.belroVio.libs.utils.PreferenceHelper;
import com.belroVio.libs.utils.SharedPreferencesUtils;
import com.belroVio.libs.utils.StringUtils;
import com.belroVio.libs.utils.gdtUtlis.DemoBiddingC2SUtils;
import com.belroVio.libs.utils.gdtUtlis.DemoUtil;
import com.belroVio.libs.utils.gdtUtlis.DownloadConfirmHelper;
import com.lib.cooby.R;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

/**
 * Receives the version result through IGetVersionView. isSuccessAd and isFinsh are shared by the
 * fallback timer, the ad callbacks and the jump method.
 */
public class SplashFullVideoActivity extends BaseActivity implements IGetVersionView {

    TextView tv_show_ad;
    private SplashAD splashAD;           // 开屏广告
    private FrameLayout container;
    private RelativeLayout rlSkipButton;

    public static final String GET_FETCH_SPLASH_NUM_KEY = "GET_FETCH_SPLASH_NUM_KEY";//获取开屏广告请求广告的次数,保存到sp里的key
    ////////////////////////////////////////////////穿山甲开屏广告////////////////////////////////////////
    private CSJSplashAd mSplashAd;

    private long countdownDuration=10 * 1000;//穿山甲开屏广告加载超时时长

    private RelativeLayout rlSkipButton1;
    /**
     * Set to true once either SDK reports that an ad is actually on screen, so the 5-second timer
     * in timeOut then leaves the screen alone.
     */
    private boolean isSuccessAd=false;
    /**
     * Passed unchanged into the click-eye listener in initSplashClickEyeData and never set to true
     * in this class.
     */
    private boolean mIsSplashClickEye = false;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash_full;
    }

    /**
     * 重新获取开屏广告，依次获取 穿山甲开屏广告，广点通开屏广告，再根据开关获取穿山甲开屏广告
     */
    final boolean isAgainOpenAD() {
        Log.e("SplashFullVideoActivity", "isAgainOpenAD: "  );
        // Hides the skip buttons and the ad label before each new attempt, so a failed ad leaves
        // none of them visible.
        rlSkipButton.setVisibility(View.GONE);
        rlSkipButton1.setVisibility(View.GONE);
        tv_show_ad.setVisibility(View.GONE);

        // Clears the inherited isFirstError flag at the start of every waterfall step.
        isFirstError = false;
        //先显示穿山甲的开屏广告，再显示广点通的开屏广告，再根据开关显示穿山甲的开屏广告，都失败则跳转
        switch (SHOW_AD_NUM) {
            // Trace: the first call runs step 0, a CSJSplashAd request. If it fails, the call with
            // value 1 tries SplashAD. The call with value 2 runs the switch-gated CSJSplashAd
            // retry. Any later call jumps to the main screen.
            case 0:
                SHOW_AD_NUM++;
                //1获取穿山甲开屏广告
                showCsjSplashAd1();
                break;
            case 1:
                SHOW_AD_NUM++;
                //2获取广点通开屏广告
                openGdtAd();
                break;
            case 2:
                SHOW_AD_NUM++;
                //3根据开关再次获取穿山甲开屏广告
                openSplashAd();
                break;
            // Ends the waterfall. The counter still goes up, so any further call also lands here,
            // and jumpWhenCanClick's own guard stops a second start.
            default:
                jumpWhenCanClick();
                SHOW_AD_NUM++;
                break;
        }
        // Callers ignore the result, which is always false.
        return false;
    }


    /**
     * 根据开关获取穿山甲开屏广告
     */
    private void openSplashAd() {
        // Reads the cached ad-switch bean. The retry runs only when the global ad flag matches
        // IS_OPEN_GAME, the CSJ and tc switches are "1", and the bean's CSJ splash switch is "1".
        VersionAdSwitchBean versionAdSwitchBean = VersionAdSwitchBean.getVersionAdSwitchBean(RxApp.application, "", 1);
        if (Constants.IS_OPEN_GAME.equals(PublicSp.getIsOpenAd())
                && "1".equals(PublicSp.getad_is_open_csj_on())
                && "1".equals(PublicSp.getad_tc_on())
                && "1".equals(versionAdSwitchBean.getCsj().getKp())//开屏开关
                && "1".equals(PublicSp.getad_is_open_csj_on())
                ) {
            showCsjSplashAd1();
        } else {
            // If any switch is off, this advances SHOW_AD_NUM, so the next call reaches the
            // default case and jumps.
            isAgainOpenAD();
        }
    }

    /**
     * 打开开屏广告
     * 根据开关获取 广点通开屏广告，否则重新获取开屏广告
     */
    private void openFlyGdtAd() {
        try {
            String flyJson = PreferenceHelper.getString(this, "FLY_AD_KEY", "{}");
            FlyAdBean flyAdBean = JSON.parseObject(flyJson, FlyAdBean.class);
            VersionAdSwitchBean versionAdSwitchBean = VersionAdSwitchBean.getVersionAdSwitchBean(RxApp.application, "", 1);
            if (!Constants.GDT_APP_ID.equals(Constants.APPID) && Constants.IS_OPENAD.equals(PublicSp.getIsOpenAd())
                    && "1".equals(versionAdSwitchBean.getGdt().getKp())) {//开屏
                //gdt广告
                showGdtAd();
            } else {
                isAgainOpenAD();
            }
        } catch (Exception e) {
            e.printStackTrace();
            isAgainOpenAD();
        }
    }

    /**
     * 获取广点通开屏广告
     */
    private void openGdtAd() {
        try {
            String flyJson = PreferenceHelper.getString(this, "FLY_AD_KEY", "{}");
            FlyAdBean flyAdBean = JSON.parseObject(flyJson, FlyAdBean.class);
            VersionAdSwitchBean versionAdSwitchBean = VersionAdSwitchBean.getVersionAdSwitchBean(RxApp.application, "", 1);
            // SplashAD is tried only when the global ad flag equals IS_OPENAD and the bean's gdt
            // splash switch is "1". Otherwise the next step runs at once.
            if (Constants.IS_OPENAD.equals(PublicSp.getIsOpenAd()) && "1".equals(versionAdSwitchBean.getGdt().getKp())) {//开屏
                //gdt广告
                showGdtAd();
            } else {
                isAgainOpenAD();
            }
        } catch (Exception e) {
            e.printStackTrace();
            isAgainOpenAD();
        }
    }


    /**
     * Index of the next waterfall step. isAgainOpenAD and onSplashAdClose are the only places it
     * is advanced.
     */
    private int SHOW_AD_NUM = 0;//广告显示的次数




    @Override
    public void getVersionSuccess(VersionDataBean versionDataBean) {
        // A successful version response starts the waterfall at step 0.
        isAgainOpenAD();
    }

    @Override
    public void getVersionFailure() {
        // Without version info no ad is attempted, and the user goes straight to the main screen.
        jumpWhenCanClick();
    }

    /**
     * Set after finish() so the main screen is started only once, even when the timer, the skip
     * button and an ad callback all fire.
     */
    private boolean isFinsh = false;

    private void jumpWhenCanClick() {
        try {
            // Returns before starting anything if the screen is already closing or a jump already
            // happened.
            if (isFinishing() || isFinsh) return;
            // The target is loaded by name from Constants.MAIN_PATH. If no such class exists, the
            // stack trace is printed and the screen still finishes below.
            Class c = Class.forName(Constants.MAIN_PATH);
            Intent intent = new Intent(this, c);
            startActivity(intent);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        // Kept in its own try so finish() and the isFinsh flag run even when the class lookup
        // failed.
        try {
            finish();
            isFinsh = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void afterCreate() {
        // Logs a timestamp for measuring how long the splash takes to start.
        Log.e("测试开屏所用时间: afterCreate", System.currentTimeMillis() + "");
        // Each required Constants value is checked in turn. A null or empty one closes the screen
        // without showing ads or opening the main screen.
        if (Constants.MAIN_PATH == null) {//MAIN_PATH路径不能为空，会导致无法正常跳转
            Log.e("afterCreate: ", "Constants.MAIN_PATH 路径还未初始化。");
            finish();
            return;
        }
        if (Constants.isFirst == null) {
            Log.e("afterCreate: ", "Constants.isFirst 还未初始化，在 MainActivity 初始化，Constants.isFirst = MainActivity.isFirst");
            finish();
            return;
        }
        if (Constants.GDT_APP_ID == null) {//广点通广告的 appid
            Log.e("afterCreate: ", "Constants.GDT_APP_ID还未初始化，在 MainAppcition 初始化，Constants.GDT_APP_ID = MainActivity.APPID");
            finish();
            return;
        }

        if (Constants.IS_FIRST_OPEN == null) {
            Log.e("afterCreate: ", "Constants.IS_FIRST_OPEN还未初始化");
            finish();
            return;
        }
        if (StringUtils.isEmpty(Constants.APP_PACKAGE_NAME)) {
            Log.e("afterCreate: ", "Constants.APP_PACKAGE_NAME " + "还未初始化");
            finish();
            return;
        }
        // The views must exist before timeOut, which returns early when container is null.
        initUI();
        // Until the IS_FIRST_OPEN preference holds a value, setup stops after the views.
        // afterCreate is also run from the protocol popup's runApp callback in
        // onWindowFocusChanged.
        if (TextUtils.isEmpty(SharedPreferencesUtils.getSting(Constants.IS_FIRST_OPEN, ""))) {
            return;
        }

        // Started before the version request, so a slow network still leaves the screen after 5
        // seconds unless an ad has appeared.
        timeOut();
        // Clears the charging flag each time the splash setup runs.
        PublicSp.setIsOpenCharging(false);

        KeySignUtils.logSignDataDebug(this);

        // The version check goes first; its answer (getVersionSuccess / getVersionFailure) goes on.
        new GetVersionPresenter(this).getVersion();

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When Constants.isFirst is true, sets the inherited isSplash2 flag on every resume.
        if (Constants.isFirst) {
            isSplash2 = true;
        }
    }


    @Override
    protected void onStop() {
        super.onStop();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // With this switch off, no ads are tried after the permission result, and the app jumps
        // straight on.
        if (!"1".equals(PublicSp.getad_cp_on())) {
            jumpWhenCanClick();
            return;
        }
        // A wrong request code or any denied permission only shows a toast. The waterfall
        // continues either way.
        if (requestCode != 1024 || !hasAllPermissionsGranted(grantResults)) {
            Toast.makeText(this, "应用缺少必要的权限！请点击\"权限\"，打开所需要的权限。", Toast.LENGTH_LONG).show();
        }
        isAgainOpenAD();
    }

    private boolean hasAllPermissionsGranted(int[] grantResults) {
        // An empty result array has no denials, so it counts as all granted.
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }


    /**
     * 拉取广点通开屏广告，广告位ID轮流使用
     *
     * @param activity        展示广告的Activity
     * @param adContainer     展示广告的大容器
     * @param posId           广告位ID，多个用逗号分隔
     * @param adListener      广告状态监听器
     * @param fetchDelay      拉取广告的超时时长
     */
    private void fetchSplashAD(Activity activity, ViewGroup adContainer,
                               String posId,
                               SplashADListener adListener, int fetchDelay) {
        // Rotates through the comma-separated ad IDs using a counter kept in shared preferences
        // across launches.
        int fetchSplashNum = SharedPreferencesUtils.getInt(GET_FETCH_SPLASH_NUM_KEY, 0);
        String[] split = posId.split(",");
        if (split == null) {
            return;
        }
        if (split.length == 0) {
            return;
        }
        Random random = new Random();
        int n = random.nextInt(split.length);
        // Example: posId "a,b,c" with stored count 4 gives 4 % 3 = 1, so "b" is used and 2 is
        // saved. The saved value is always between 1 and the ID count.
        int next = (fetchSplashNum % split.length);

        String ad = split[next];//从第N个开始循环获取广告id
        SharedPreferencesUtils.setInt(GET_FETCH_SPLASH_NUM_KEY, next + 1);
        // fetchDelay is passed straight to the SplashAD constructor, and showGdtAd passes 0.
        splashAD = new SplashAD(activity, ad, adListener, fetchDelay);
        // Only fetches. Showing happens in the listener's onADLoaded, which calls showAd on the
        // container.
        splashAD.fetchAdOnly();
    }

    private void timeOut() {
        if (container == null) return;
        // Runs once, 5000 ms later, on the container's handler.
        container.postDelayed(new Runnable() {
            @Override
            public void run() {
                // A shown ad keeps the screen open. From then on the ad's close or dismiss
                // callback drives the exit.
                if (isSuccessAd) {
                    return;
                }
                if (isFinishing()) return;
                jumpWhenCanClick();
            }
        }, 5000);//开屏page不退出页面的时候，执行开屏退出操作

    }

    /**
     * 展示广点通开屏广告
     */
    private void showGdtAd() {
        /** 广告区域 */
        if (isFinishing()) return;

        // Makes the ad area visible before the fetch, since onADLoaded draws straight into it.
        container.setVisibility(View.VISIBLE);
        fetchSplashAD(this, container,
                Constants.SplashPosID, new SplashADListener() {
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
                    public void onADDismissed() {
                        Log.i("AD_DEMO", "SplashADDismissed");
                        // A dismissed SplashAD moves the waterfall on, to the CSJSplashAd retry or
                        // to the final jump, and then clears its views.
                        isAgainOpenAD();
                        if (container != null)
                            container.removeAllViews();
                    }

                    @Override
                    public void onNoAD(AdError adError) {
                        /** 当广告展示失败时重新获取开屏广告 */
                        Log.e("AD_DEMO",
                                String.format("LoadSplashADFail, eCode=%d, errorMsg=%s", adError.getErrorCode(), adError.getErrorMsg()));


                        // A load or show failure moves the waterfall on to the next step.
                        isAgainOpenAD();
                    }

                    @Override
                    public void onADPresent() {
                        Log.e("AD_DEMO", "SplashADPresent");
                        // Marks success so the 5-second timer does not close the screen under the
                        // ad.
                        isSuccessAd = true;
                    }

                    @Override
                    public void onADLoaded(long expireTimestamp) {
                        Log.e("AD_DEMO",
                                "SplashADFetch expireTimestamp: " + expireTimestamp + ", eCPMLevel = " + splashAD.getECPMLevel()
                                        + ", ECPM: " + splashAD.getECPM() + ", testExtraInfo:" + splashAD.getExtraInfo().get("mp")
                                        + ", request_id:" + splashAD.getExtraInfo().get("request_id"));
                        /** 载入成功后展示广告 */
                        if (DownloadConfirmHelper.USE_CUSTOM_DIALOG) {
                            // The custom download confirm dialog is installed only when
                            // DownloadConfirmHelper enables it.
                            splashAD.setDownloadConfirmListener(DownloadConfirmHelper.DOWNLOAD_CONFIRM_LISTENER);
                        }
                        // Bidding results are reported before showAd puts the ad into the
                        // container.
                        reportBiddingResult(splashAD); // 上报竞价结果
                        splashAD.showAd(container);
                    }
                }, 0);
    }

    /**
     * 上报竞拍结果
     *
     * @param splashAD 开屏广告对象
     */
    private void reportBiddingResult(SplashAD splashAD) {
        DemoBiddingC2SUtils.reportBiddingWinLoss(splashAD); // 上报竞价结果
        // The fixed 300 bid price is set only when DemoUtil.isNeedSetBidECPM() returns true.
        if (DemoUtil.isNeedSetBidECPM()) {
            splashAD.setBidECPM(300); // 设置广告的底价
        }
    }

    private void initUI() {

        // container is shared by both SDKs' views and by the timer in timeOut.
        container = this.findViewById(R.id.splash_container);
        tv_show_ad = findViewById(R.id.tv_show_ad);
        rlSkipButton = findViewById(R.id.rl_skip_button);
        rlSkipButton1 = findViewById(R.id.rl_skip_button1);
        setAdLogo();
        // The skip view leaves at once through the same guarded jump used by every other exit.
        findViewById(R.id.skip_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpWhenCanClick();
            }
        });


    }

    private CSJSplashAd.SplashClickEyeListener mSplashClickEyeListener;
    private SplashClickEyeManager mSplashClickEyeManager;


    //初始化开屏点睛期间需要的数据
    private void initSplashClickEyeData(CSJSplashAd ad, View splashView) {
        // Does nothing if either the ad or its view is missing.
        if (ad == null || splashView == null) {
            return;
        }
        //增加点睛监听器
        mSplashClickEyeListener = new CSJSplashActivity.SplashClickEyeListener(this, ad, container, splashView, mIsSplashClickEye);
        // The listener gets the container and the splash view so the click-eye step can work with
        // them.
        ad.setSplashClickEyeListener(mSplashClickEyeListener);
        //开屏点睛延迟加载数据
        mSplashClickEyeManager = SplashClickEyeManager.getInstance();
        // Hands the ad, its view and the window's decor view to the shared SplashClickEyeManager
        // instance.
        mSplashClickEyeManager.setCSJSplashInfo(ad, splashView, getWindow().getDecorView());
    }

    private void setAdLogo() {
        try {
            // Shows the app's own launcher icon as the splash logo. If the package info cannot be
            // found, the stack trace is printed and the logo is left unset.
            ApplicationInfo ai = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            ImageView iv = findViewById(R.id.ad_logo);

            iv.setImageResource(ai.icon);

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

    }


    //展示穿山甲开屏广告
    private void showCsjSplashAd() {
        // Picks one CSJ code ID at random from the comma-separated list, so successive launches
        // may use different IDs.
        String splash_pos_id = Constants.CSJ_SPLASH_POS_ID;
        String[] split = splash_pos_id.split(",");
        if (split.length == 0) {
            return;
        }
        List<String> list = new ArrayList<String>(Arrays.asList(split));
        if (list.size() == 0) {
            return;
        }
        int i = new Random().nextInt(list.size());
        String CODE_ID = list.get(i);
        //step3:创建广告请求参数AdSlot,具体参数含义参考文档

        int width = UIUtils.getScreenWidthInPx(this);
        int height = UIUtils.getScreenHeight(this);

        float expressViewWidth = UIUtils.getScreenWidthDp(this);
        float expressViewHeight = UIUtils.px2dip(this, height);
        // Sizes the request to the full screen: the express size in dp and the image size in px.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(CODE_ID)
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight)
                .setImageAcceptedSize(width, height)
                .build();


        //step4:请求广告，对请求回调的广告作渲染处理
        TTAdManagerHolder.get().createAdNative(getApplicationContext()).loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {


            @Override
            public void onSplashLoadFail(CSJAdError error) {
                Log.d("穿山甲开屏广告", error.getMsg());
                // A load failure moves the waterfall on to its next step.
                isAgainOpenAD();
            }

            @Override
            public void onSplashLoadSuccess(CSJSplashAd csjSplashAd) {


            }

            @Override
            public void onSplashRenderFail(CSJSplashAd csjSplashAd, CSJAdError error) {
                Log.d("穿山甲开屏广告", error.getMsg());
                // A render failure is treated the same as a load failure.
                isAgainOpenAD();
            }


            @Override
            public void onSplashRenderSuccess(CSJSplashAd csjSplashAd) {
                // Only a successful render puts the ad on screen. Load success alone does nothing.
                showSplashAd(csjSplashAd);
            }

        }, (int) countdownDuration);
    }

    //展示穿山甲开屏广告
    private void showCsjSplashAd1() {
        // Same random choice of code ID as showCsjSplashAd, used by waterfall steps 0 and 2.
        String splash_pos_id = Constants.CSJ_SPLASH_POS_ID;
        String[] split = splash_pos_id.split(",");
        if (split.length == 0) {
            return;
        }
        List<String> list = new ArrayList<String>(Arrays.asList(split));
        if (list.size() == 0) {
            return;
        }
        int i = new Random().nextInt(list.size());
        String CODE_ID = list.get(i);
        //step3:创建广告请求参数AdSlot,具体参数含义参考文档

        int width = UIUtils.getScreenWidthInPx(this);
        int height = UIUtils.getScreenHeight(this);

        float expressViewWidth = UIUtils.getScreenWidthDp(this);
        float expressViewHeight = UIUtils.px2dip(this, height);
        // Full-screen sizes: width in dp and height converted from px to dp for the express view,
        // and raw px for images.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(CODE_ID)
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight)
                .setImageAcceptedSize(width, height)
                .build();
        TTAdManagerHolder.get();
        // The load request below uses a 3500 ms timeout, not countdownDuration.
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(this);
        //step4:请求广告，对请求回调的广告作渲染处理
        mTTAdNative.loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashRenderSuccess(CSJSplashAd ad) {
                showSplashAd(ad);
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd ad, CSJAdError csjAdError) {

                // A render failure advances SHOW_AD_NUM through isAgainOpenAD, so SplashAD is
                // tried next when this was step 0.
                isAgainOpenAD();
            }

            @Override
            public void onSplashLoadSuccess(CSJSplashAd ad) {

            }

            @Override
            public void onSplashLoadFail(CSJAdError csjAdError) {
                Log.e("onSplashLoadFail: ", csjAdError.getMsg());
                // Logs the SDK's message, then moves to the next step.
                isAgainOpenAD();
            }
        }, 3500);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Shows the protocol popup anchored to the skip view each time window focus changes. Its
        // runApp callback runs afterCreate, and its showWeb callback opens the given URL in
        // WebActivity.
        PopupProtocol.showPopupProtocol(this, findViewById(R.id.skip_view), new IProtocolPopupView() {
            @Override
            public void runApp() {
                afterCreate();
            }

            @Override
            public void showWeb(int type, String url, String title) {
                WebActivity.newIntent(mContext, url);
            }
        }, Constants.PERMISSIONS_POPUP);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Back and Home are consumed, so these keys do not close the splash. The skip view and
            // the ad flow remain the ways out.
            case KeyEvent.KEYCODE_BACK:
                return true;
            case KeyEvent.KEYCODE_HOME:
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Registers the show and close callbacks, then moves the ad's view into the container.
     * onSplashAdShow sets isSuccessAd so the fallback timer stands down. onSplashAdClose jumps to
     * the main screen and bumps SHOW_AD_NUM, so a later isAgainOpenAD call reaches the final jump
     * instead of another ad.
     */
    public void showSplashAd(CSJSplashAd csjSplashAd) {
        csjSplashAd.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
            @Override
            public void onSplashAdShow(CSJSplashAd ad) {
                isSuccessAd = true;
            }

            @Override
            public void onSplashAdClick(CSJSplashAd csjSplashAd) {

            }

            @Override
            public void onSplashAdClose(CSJSplashAd ad, int closeType) {
                jumpWhenCanClick();
                SHOW_AD_NUM++;
            }
        });
        View splashView = csjSplashAd.getSplashView();
        // The view is detached from any earlier parent first, since a view cannot be added to a
        // second parent.
        UIUtils.removeFromParent(splashView);
        // Clears anything left in the shared container before adding the new ad view.
        container.removeAllViews();
        container.addView(splashView);
    }

    /**
     * A SplashCardManager callback holding the activity. Closing the card continues the waterfall
     * through isAgainOpenAD.
     */
    static class CsjSplashCardCallback implements SplashCardManager.Callback {
        final SplashFullVideoActivity outer;

        CsjSplashCardCallback(SplashFullVideoActivity outer) {
            this.outer = outer;
        }

        public void onStart() {
        }

        public void onClose() {
            this.outer.isAgainOpenAD();
        }
    }

    /**
     * Behaves the same as CsjSplashCardCallback: onStart does nothing, and onClose calls
     * isAgainOpenAD on the held activity.
     */
    static class CsjSplashCardCallback1 implements SplashCardManager.Callback {
        final SplashFullVideoActivity outer;

        CsjSplashCardCallback1(SplashFullVideoActivity outer) {
            this.outer = outer;
        }

        public void onStart() {
        }

        public void onClose() {
            this.outer.isAgainOpenAD();
        }
    }
}

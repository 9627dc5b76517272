/*
 * Shows the user's membership status beside two purchasable plan cards, then runs an Alipay
 * purchase for the selected card. afterCreate binds the views and calls requestData, which loads
 * member info and the agreement links; the presenter callbacks fill in prices, status text and the
 * link list. The open button first checks that Alipay is installed and the agreement box is
 * ticked, then routes by priceType. The agreement presenters lead to a deep link into the Alipay
 * app, and the one-off presenter leads to a PayTask run on a worker thread. That PayTask result
 * travels through mHandler to handler, and on success the member info is reloaded.
 */
package com.belroVio.libs.base.ui.vip.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.belroVio.libs.base.ui.BaseActivity;
import com.belroVio.libs.base.ui.popup.Utils;
import com.belroVio.libs.data.PublicSp;
import com.belroVio.libs.net.MyAdUtils.Presenter.GetLinkPresenter;
import com.belroVio.libs.net.MyAdUtils.Presenter.MemberGetInfoPresenter;
import com.belroVio.libs.net.MyAdUtils.Presenter.MemberPayVipAgreementPresenter;
import com.belroVio.libs.net.MyAdUtils.Presenter.MemberPayVipPresenter;
import com.belroVio.libs.net.MyAdUtils.Presenter.PayVipAgreementBreakPresenter;
import com.belroVio.libs.net.MyAdUtils.Presenter.PayVipAgreementPresenter;
import com.belroVio.libs.net.MyAdUtils.UI.WebActivity;
import com.belroVio.libs.net.MyAdUtils.bean.GetLinkBean;
import com.belroVio.libs.net.MyAdUtils.bean.MenberGetInfoBean;
import com.belroVio.libs.net.MyAdUtils.bean.PayVipAgreementBean;
import com.belroVio.libs.net.MyAdUtils.bean.VipPayOrder;
import com.belroVio.libs.net.MyAdUtils.view.GetLinkView;
import com.belroVio.libs.net.MyAdUtils.view.MemberGetInfoView;
import com.belroVio.libs.net.MyAdUtils.view.MemberPayVipView;
import com.belroVio.libs.net.MyAdUtils.view.PayVipAgreementBreakView;
import com.belroVio.libs.net.MyAdUtils.view.PayVipAgreementView;
import com.belroVio.libs.net.RxApp;
import com.belroVio.libs.utils.CsjUtls.AdUtil;
import com.belroVio.libs.utils.DrawUtilss;
import com.belroVio.libs.utils.PayResult;
import com.belroVio.libs.utils.ToastUtils;
import com.lib.cooby.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Each presenter is built with this activity as its argument, and the callback methods near the
 * end implement the view interfaces listed here.
 */
public class AliPayVipDetailActivity2 extends BaseActivity implements GetLinkView, MemberGetInfoView, MemberPayVipView, PayVipAgreementBreakView, PayVipAgreementView {


    private TextView tv_vip_type, tv_vip_time, tv_now_price, tv_id;
    /**
     * Stays null until showGetLink stores the list; both agreement spans read it and call
     * requestData again when it is null or empty.
     */
    private List<GetLinkBean.DataBean> getLinkBean;

    private CheckBox cb_agreement, cb_vip_7;

    /**
     * Written only by the two plan card listeners ("5" for the first card, "3" for the second). It
     * is sent to every pay call and to the agreement-break call.
     */
    private String priceType = "5";
    private MenberGetInfoBean result;

    private LinearLayout ll_pay_view, ll_ykhy_bg, ll_nkhy_bg, ll_alipay_type;
    private TextView tv_price_old_ykhy;
    private TextView tv_price_old_nkhy;
    private TextView tv_nkhy_now_price;
    private TextView tv_ykyh;
    private TextView tv_nkyh;

    public static final String START_PAY_VIP_DETAIL_2 = "2";

    /**
     * Static, so it is shared by all instances and must be assigned by other code; onDestroy calls
     * it only when isShowCloseView is true.
     */
    public static IMyVipDetailView myVipDetailView;
    /**
     * Set from the "isShowCloseView" intent extra in afterCreate; neither newIntent overload puts
     * that extra.
     */
    private boolean isShowCloseView = false;

    /**
     * Milliseconds in one day: 24*60*60*1000 = 86,400,000. It is a long, so dayTime * 30 =
     * 2,592,000,000 stays exact even though that exceeds the int range.
     */
    private long dayTime = 24 * 60 * 60 * 1000;
    private TextView tv_type_4;


    /**
     * Receives the close signal sent from onDestroy when this page was opened with the
     * isShowCloseView flag.
     */
    public interface IMyVipDetailView {
        void closeActivity();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ali_pay_vip_detail;
    }

    @Override
    protected void initView() {
        super.initView6();
    }

    /**
     * findUI must run first because getMemberGetInfo, reached through requestData, writes to
     * tv_id, and hisBtnVip7 changes cb_vip_7.
     */
    @Override
    protected void afterCreate() {
        findUI();

        requestData();

        // Set to true by the two-argument newIntent overload; it hides the cb_vip_7 checkbox.
        if (getIntent().getBooleanExtra("isHisBtnVip7", false)) {
            hisBtnVip7();
        }
        //要显示关闭更多页面
        if (getIntent().getBooleanExtra("isShowCloseView", false)) {
            isShowCloseView = true;
        }
    }

    private Button btn_open_vip;

    /**
     * Binds every view, crosses out the old prices, attaches the click listeners and, last, builds
     * the agreement text on cb_agreement.
     */
    private void findUI() {
        btn_open_vip = findViewById(R.id.btn_open_vip);


        tv_vip_type = findViewById(R.id.tv_vip_type);
        tv_vip_time = findViewById(R.id.tv_vip_time);
        tv_now_price = findViewById(R.id.tv_now_price);
        tv_type_4 = findViewById(R.id.tv_type_4);
        tv_ykyh = findViewById(R.id.tv_ykhy);
        tv_nkyh = findViewById(R.id.tv_nkyh);
        tv_id = findViewById(R.id.tv_id);

        tv_price_old_nkhy = findViewById(R.id.tv_price_old_nkhy);
        tv_price_old_ykhy = findViewById(R.id.tv_price_old_ykhy);
        tv_nkhy_now_price = findViewById(R.id.tv_nkhy_now_price);

        cb_vip_7 = findViewById(R.id.cb_vip_7);

        cb_agreement = findViewById(R.id.cb_agreement);
        ll_ykhy_bg = findViewById(R.id.ll_ykhy_bg);
        ll_nkhy_bg = findViewById(R.id.ll_nkhy_bg);


        ll_pay_view = findViewById(R.id.ll_pay_view);
        ll_alipay_type = findViewById(R.id.ll_alipay_type);


        // setFlags replaces the paint's existing flags, so anti-aliasing is set again here
        // together with the strike-through used for the old prices.
        tv_price_old_nkhy.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        tv_price_old_ykhy.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);


        btn_open_vip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnOpenVip();
            }
        });

        // Saves today's time through PublicSp only when the box becomes checked; unchecking it
        // stores nothing and leaves the saved value in place.
        cb_vip_7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cb_vip_7.isChecked()) {
                    PublicSp.setVip_7_no_show(PublicSp.getTodayTimeLogn());
                }

            }
        });


        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // First plan card: selects priceType "5", highlights this card and greys the other. It
        // shows the renewal note tv_type_4 unless AdUtil.getIsvipStart() returns true.
        ll_ykhy_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                priceType = "5";

                ll_ykhy_bg.setBackground(getResources().getDrawable(R.drawable.icon_vip_updata_c));
                ll_nkhy_bg.setBackground(getResources().getDrawable(R.drawable.icon_vip_updata_n));

                tv_ykyh.setTextColor(getResources().getColor(R.color.main_vip_color));
                tv_nkyh.setTextColor(getResources().getColor(R.color.g_grey));

                tv_type_4.setVisibility(AdUtil.getIsvipStart() ? View.INVISIBLE : View.VISIBLE);
            }
        });
        // Second plan card: selects priceType "3" and always hides tv_type_4, whose text is built
        // only from the type 5 config in showMenberGetInfo.
        ll_nkhy_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                priceType = "3";

                ll_nkhy_bg.setBackground(getResources().getDrawable(R.drawable.icon_vip_updata_c));
                ll_ykhy_bg.setBackground(getResources().getDrawable(R.drawable.icon_vip_updata_n));


                tv_nkyh.setTextColor(getResources().getColor(R.color.main_vip_color));
                tv_ykyh.setTextColor(getResources().getColor(R.color.g_grey));

                tv_type_4.setVisibility(View.INVISIBLE);
            }
        });
        // Runs last because initAgreement writes into cb_agreement, which must already be bound.
        initAgreement();
    }

    /**
     * The gates run in order: Alipay installed, then agreement ticked. An unticked box opens
     * showAgreementDialog, whose agree button ticks the box and calls this method again, so the
     * second pass reaches the pay call.
     */
    private void btnOpenVip() {
        if (!isAliPayInstalled(mContext)) {
            ToastUtils.showToast(mContext, "升级失败,您还未安装支付宝APP");
            return;
        }


        if (!cb_agreement.isChecked()) {
            showAgreementDialog();
            return;
        }

        // priceType selects the backend call. "4" and "5" go through the agreement (auto-renew)
        // presenters, and every other value, such as "3" from the second plan, goes through the
        // one-off purchase presenter. The default "5" matches the plan card that starts selected.
        if ("4".equals(priceType)) {
            // The progress dialog opened here is closed by the success or failure callbacks
            // implemented below.
            showDialog();
            new PayVipAgreementPresenter(this).getPayVipAgreement(DrawUtilss.getPhoneState(AliPayVipDetailActivity2.this),
                    priceType, getPackageName(), getPackageName());
        } else if ("5".equals(priceType)) {
            showDialog();
            new MemberPayVipAgreementPresenter(this).getPayVipAgreement1(DrawUtilss.getPhoneState(AliPayVipDetailActivity2.this),
                    priceType, getPackageName(), getPackageName());
        } else {
            showDialog();
            new MemberPayVipPresenter(this).getMemberPayVip(DrawUtilss.getPhoneState(this),
                    priceType, getPackageName(), getPackageName());
        }
    }

    /**
     * Shows only the last 8 characters of the device id as the visible id. For example, a
     * 12-character value "1234567890ab" gives substring(4) = "567890ab", and shorter values are
     * shown whole. It then requests member info. This runs from requestData, onStart,
     * rechargeSucceed and both agreement-break callbacks.
     */
    private void getMemberGetInfo() {
        String phoneState = DrawUtilss.getPhoneState(this);
        if (phoneState.length() > 8) {
            String id = phoneState.substring(phoneState.length() - 8);
            tv_id.setText("id:" + id);
        } else {
            tv_id.setText("id:" + phoneState);
        }
        new MemberGetInfoPresenter(this).getMemberGetInfo(phoneState, getPackageName(), getPackageName());
    }

    /**
     * Has the public (View) signature that a layout android:onClick attribute requires. Both its
     * success and failure callbacks refresh member info.
     */
    public void getPayVipAgreementBreak(View view) {
        new PayVipAgreementBreakPresenter(this).getpayVipAgreementBreak(DrawUtilss.getPhoneState(this),
                priceType, getPackageName(), getPackageName());
    }

    /**
     * 跳转
     *
     * @param url
     */
    private void startUri(String url) {
        // A null or empty url is ignored; otherwise the system picks an app for the ACTION_VIEW
        // intent.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        startActivity(intent);
    }

    private static final int SDK_PAY_FLAG = 1;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((String) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // Success is forwarded as message 9000 to handler, which calls
                        // rechargeSucceed.
                        handler.sendEmptyMessage(9000);
                    } else {
                        // Status "8000" shows the "confirming" toast and any other status shows
                        // the failure toast. Both then send 8000 to handler, which ignores it, so
                        // only 9000 triggers a refresh.
                        if (TextUtils.equals(resultStatus, "8000")) {
                            Toast.makeText(mContext, "支付结果确认中", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(mContext, "支付宝支付失败", Toast.LENGTH_SHORT).show();
                        }
                        handler.sendEmptyMessage(8000);
                    }
                    break;
                }
                default:
                    break;
            }
        };
    };

    /**
     * Second stage of the payment result: 9000 leads to rechargeSucceed, and 8000 is accepted and
     * does nothing.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 9000:
                    rechargeSucceed();
                    break;
                case 8000:
                    break;
            }
        }
    };

    /**
     * 调起新版本支付宝支付
     *
     * @param orderInfo
     */
    private void pay(final String orderInfo) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(AliPayVipDetailActivity2.this);
                // 调用支付接口，获取支付结果
                String result = alipay.pay(orderInfo, true);

                // The blocking PayTask call returns its result on the worker thread, so the string
                // is posted to mHandler for handling there instead of touching views here.
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 查询支付宝是否安装
     * @param context
     * @return
     */
    public static boolean isAliPayInstalled(Context context) {
        // Asks the package manager whether any activity handles the alipays scheme; a null
        // ComponentName is treated as Alipay not installed.
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        ComponentName componentName = intent.resolveActivity(context.getPackageManager());
        return componentName != null;
    }

    /**
     * 跳转
     *
     * @param context
     */
    public static void newIntent(Activity context) {
        // Opens this page with no extras, so cb_vip_7 stays visible and isShowCloseView stays
        // false.
        Intent intent = new Intent(context, AliPayVipDetailActivity2.class);
        context.startActivity(intent);
    }


    /**
     * 跳转
     */
    public static void newIntent(Activity context, boolean isHisBtnVip7) {
        Intent intent = new Intent(context, AliPayVipDetailActivity2.class);
        intent.putExtra("isHisBtnVip7", isHisBtnVip7);
        context.startActivity(intent);
    }


    /**
     * 隐藏vip7
     */
    private void hisBtnVip7() {
        // The null check covers a call made before findUI has bound cb_vip_7.
        if (cb_vip_7 != null) {
            cb_vip_7.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 初始化
     */
    private void initAgreement() {
        // Passes null so only cb_agreement is rebuilt and no dialog text is written.
        initAgreement(null);
    }

    /**
     * 弹窗
     *
     * @param tv_content
     */
    private void initAgreement(TextView tv_content) {

        // Clears the text first because this method also runs from showAgreementDialog, and
        // without the clear each call would append a second copy of the agreement sentence.
        cb_agreement.setText("");

        SpannableString spanStr = new SpannableString("同意");
        String appNme = Utils.getAppName(RxApp.application);
        SpannableString user = new SpannableString("《会员服务协议》");
        // Opens a WebActivity for each link entry of type 1, so several matching entries open
        // several pages. With no links loaded, the tap only re-requests data and the user must tap
        // again once the list arrives.
        user.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Log.e(EventBus.TAG, "点击了用户服务协议》");
                if (getLinkBean != null && getLinkBean.size() > 0) {

                    for (GetLinkBean.DataBean link : getLinkBean) {
                        if (link.getType() == 1) {
                            WebActivity.newIntent(mContext, link.getLink_url());
                        }
                    }

                } else {
                    requestData();
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Blue text without an underline marks the span as tappable.
                ds.setColor(Color.BLUE);
                ds.setUnderlineText(false);
            }

        }, 0, user.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


        SpannableString privacy = new SpannableString("《自动续费协议》");
        // Same behaviour as the first span, but matches link entries of type 2.
        privacy.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Log.e(EventBus.TAG, "点击了《隐私政策》");
                if (getLinkBean != null && getLinkBean.size() > 0) {
                    for (GetLinkBean.DataBean link : getLinkBean) {
                        if (link.getType() == 2) {
                            WebActivity.newIntent(mContext, link.getLink_url());
                        }
                    }
                } else {
                    requestData();
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.BLUE);
                ds.setUnderlineText(false);
            }

        }, 0, privacy.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


        SpannableString concat_to = new SpannableString("和");
        // The append order gives the sentence "同意《会员服务协议》和《自动续费协议》".
        cb_agreement.append(spanStr);
        cb_agreement.append(user);
        cb_agreement.append(concat_to);
        cb_agreement.append(privacy);
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpans.
        cb_agreement.setMovementMethod(LinkMovementMethod.getInstance());

        if (tv_content != null) {
            tv_content.setText("");
            // String concatenation turns spanStr into plain text, giving "请先同意" without spans; the
            // two clickable spans are then appended after it.
            tv_content.append(new SpannableString("请先" + spanStr));
            tv_content.append(user);
            tv_content.append(concat_to);
            tv_content.append(privacy);
            tv_content.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * Shows the progress dialog and starts the member-info and Alipay link requests, which run in
     * parallel.
     */
    private void requestData() {
        showDialog();
        getMemberGetInfo();
        new GetLinkPresenter(this).getLinkAliPay();
    }


    /**
     * 开通提示
     */
    private void showAgreementDialog() {
        // Dialog shown when the user presses open without ticking the agreement box.
        final Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.agreement_dialog);

        //标题
        TextView tv_title = (TextView) dialog.findViewById(R.id.tv_title);
        tv_title.setText("温馨提示");
        tv_title.setTextSize(16);

        //内容
        TextView tv_content = (TextView) dialog.findViewById(R.id.tv_content);
        // Reuses initAgreement so the dialog carries the same clickable links, and cb_agreement is
        // rebuilt at the same time.
        initAgreement(tv_content);

        //同意并开通
        Button btn_text = dialog.findViewById(R.id.btn_text);
        btn_text.setText("同意并开通");


        dialog.findViewById(R.id.btn_dismiss).setOnClickListener(new View.OnClickListener() {//点击“取消”
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        // Agreeing dismisses the dialog, ticks the box and retries btnOpenVip; the Alipay check
        // runs again on that call.
        dialog.findViewById(R.id.btn_text).setOnClickListener(new View.OnClickListener() {//点击“同意”
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                cb_agreement.setChecked(true);
                btnOpenVip();
            }
        });

        dialog.show();
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Refreshes status each time the page becomes visible, for example on return from the
        // Alipay app opened by the agreement flow.
        getMemberGetInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (myVipDetailView != null && isShowCloseView) {
            myVipDetailView.closeActivity();
        }
    }

    @Override
    public void showGetLink(List<GetLinkBean.DataBean> getLinkBean) {
        // Stores the list the agreement spans search by link type.
        this.getLinkBean = getLinkBean;
    }

    @Override
    public void showMenberGetInfo(MenberGetInfoBean result) {
        dismissDialog();
        this.result = result;
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {

            for (int i = 0; i < result.getPeizhi().size(); i++) {
                if (2 == result.getPeizhi().get(i).getType()) {
                    try {
                        tv_price_old_ykhy.setText("  原价 ¥ " + result.getPeizhi().get(i).getPrice() + "  ");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                if (5 == result.getPeizhi().get(i).getType()) {
                    try {
                        tv_ykyh.setText(result.getPeizhi().get(i).getCycle_day() + "天畅享");
                        tv_now_price.setText(result.getPeizhi().get(i).getFirst_pay_price());
                        Double valueOf = Double.valueOf(result.getPeizhi().get(i).getPrice());
                        DecimalFormat decimalFormat = new DecimalFormat("#.##");
                        // "#.##" keeps at most two decimals and drops trailing zeros; for example
                        // "19.900" becomes "19.9" and "25.00" becomes "25".
                        String special = decimalFormat.format(valueOf);

                        tv_type_4.setText("到期后自动续费" + getPriceType(result.getPeizhi().get(i).getCycle_day())
                                + "会员，原价" + special + "元，"
                                + "现价" + result.getPeizhi().get(i).getFirst_pay_price() + "元，可以随时取消");

                        //到期时间
                        int cycle_day = Integer.valueOf(result.getPeizhi().get(i).getCycle_day());
                        long currentTimeMillis = System.currentTimeMillis();
                        // The end date is now plus cycle_day whole days; cycle_day 30 adds
                        // 2,592,000,000 ms. A non-numeric cycle_day throws before this line, and
                        // the enclosing catch skips the rest of the type 5 block.
                        long endTime = currentTimeMillis + dayTime * cycle_day;

                        try {
                            // When max_pay_time equals 2, the bonus days are added; for example a
                            // 30-day cycle with 7 bonus days ends 37 days from now. If either
                            // value fails to parse, endTime keeps the plain cycle length.
                            int max_pay_time = Integer.valueOf(result.getPeizhi().get(i).getMax_pay_time());
                            //周期内赠送会员时长
                            long zengSong_day = Long.valueOf(result.getPeizhi().get(i).getLast_zengsong_day());


                            if (max_pay_time == 2) {
                                endTime = endTime + (dayTime * zengSong_day);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        String time = "";

                        try {
                            SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日HH时mm分ss秒");
                            time = format.format(new Date(endTime));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Final note shown on the first card: the renewal price in the "#.##" form
                        // and the computed end date.
                        tv_type_4.setText("到期后按照" + special + "元自动续费至" + time + ",可随时取消。");


                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                if (3 == result.getPeizhi().get(i).getType()) {
                    try {
                        tv_nkhy_now_price.setText(result.getPeizhi().get(i).getPrice() + "");

                        // The crossed-out price is three times the current price, with a floor:
                        // price "9.9" gives 29.7, which is below 40 and is shown as 39.99, while
                        // price "15" gives 45, shown as "45".
                        double v = Double.valueOf(result.getPeizhi().get(i).getPrice()) * 3;

                        if (v < 40) {
                            v = 39.99;
                        }

                        DecimalFormat decimalFormat = new DecimalFormat("#.##");
                        String yuanjai = decimalFormat.format(v);

                        tv_price_old_nkhy.setText("  原价 ¥ " + yuanjai);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }


            // m_type 2, 3, 4 and 5 are member states that hide the purchase panel and show
            // m_end_time as a date. Any other value is shown as an ordinary member with the panel
            // visible and an empty time.
            switch (result.getM_type()) {
                case 2: // 月卡
                    tv_vip_type.setText("月卡会员");
                    tv_vip_type.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_m_vip), null, null, null);
                    tv_vip_time.setText(dateFormat.format(new Date(result.getM_end_time())));
                    ll_pay_view.setVisibility(View.GONE);
                    break;
                case 3: // 年卡
                    tv_vip_type.setText("年卡会员");
                    tv_vip_type.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_m_vip), null, null, null);
                    tv_vip_time.setText(dateFormat.format(new Date(result.getM_end_time())));
                    ll_pay_view.setVisibility(View.GONE);
                    break;
                case 4:
                case 5:
                    tv_vip_type.setText("VIP会员");
                    tv_vip_type.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_m_vip), null, null, null);
                    tv_vip_time.setText(dateFormat.format(new Date(result.getM_end_time())));
                    ll_pay_view.setVisibility(View.GONE);
                    // An empty sign_data, "[]" or the literal "null" all count as having no signed
                    // agreement, and ll_alipay_type is hidden.
                    if (TextUtils.isEmpty(result.getSign_data()) || "[]".equals(result.getSign_data()) || "null".equals(result.getSign_data())) {
                        ll_alipay_type.setVisibility(View.GONE);
                    } else {
                        ll_alipay_type.setVisibility(View.VISIBLE);
                    }
                    break;
                default:// 普通会员
                    tv_vip_type.setText("普通会员");
                    tv_vip_type.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_m_vip_n), null, null, null);
                    tv_vip_time.setText("");
                    ll_pay_view.setVisibility(View.VISIBLE);
                    break;
            }
            // Applied after the switch on every successful load, using the same
            // AdUtil.getIsvipStart() test as the first card's listener.
            tv_type_4.setVisibility(AdUtil.getIsvipStart() ? View.INVISIBLE : View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //获取转换时间后的价格类型
    private String getPriceType(String endTime) {
        try {
            int i = Integer.parseInt(endTime);
            if (i == 7) {
                return "周";
            } else if (i == 30) {
                return "月";
            } else if (i == 90) {
                return "季";
            } else if (i == 180) {
                return "半年";
            }
            return endTime + "天";
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    //购买会员信息
    @Override
    public void showMemberPayVip(VipPayOrder result) {
        // Closes the progress dialog and passes the order string in pay_info to the Alipay
        // PayTask.
        dismissDialog();

        pay(result.getPay_info());
    }

    //购买失败
    @Override
    public void getMemberPayVipFailure() {
        dismissDialog();
    }

    //获取用户信息失败
    @Override
    public void getMemberGetInfoFailure() {
        dismissDialog();
    }

    //支付成功
    private void rechargeSucceed() {
        // Reached only through message 9000 on handler; it reloads member info so the status and
        // panel update.
        ToastUtils.showToast(this, "升级成功");

        getMemberGetInfo();

    }


    //自动续费信息
    @Override
    public void getPayVipAgreementViewSuccess(PayVipAgreementBean result) {
        // Removes the gateway prefix so only the signed query string is left. That string is
        // URL-encoded as one value and placed in the sign_params parameter of an alipays deep
        // link. If no app resolves the link, nothing happens and no message is shown.
        dismissDialog();
        if (result != null) {
            if (result.getPay_info() != null) {

                String url = result.getPay_info().replace("https://openapi.alipay.com/gateway.do?", "");

                try {
                    // UTF-8 is a charset every Java platform must support, so the catch is only
                    // there because the checked exception has to be handled.
                    url = URLEncoder.encode(url, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                String alipays = "alipays://platformapi/startapp?appId=60000157&appClearTop=false&startMultApp=YES&sign_params=" + url;
                Uri uri = Uri.parse(alipays);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivity(intent);
                }
            }
        }
    }

    @Override
    public void getShowMemberPayVipFailure() {
        dismissDialog();
    }

    //解约失败
    @Override
    public void getPayVipAgreementBreakFailure() {
        // Failure and success both reload member info, so the screen shows whatever agreement
        // state the backend now reports.
        getMemberGetInfo();
    }

    //解约成功
    @Override
    public void getPayVipAgreementBreakSuccess(String result) {
        getMemberGetInfo();
    }

    @Override
    public void getRandomInfoFailure() {

    }
}

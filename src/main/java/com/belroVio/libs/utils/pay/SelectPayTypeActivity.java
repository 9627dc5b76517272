/*
 * Shows an amount taken from the launching intent and lets the user pay it through AlipayUtil. On
 * submit it builds an OrderInfo from the displayed amount and the device id, but only in reward
 * mode does it check the network and hand the order, the handler and pay_info to AlipayUtil.
 * Success can come back two ways: a handler message with what 9000, or a new intent carrying
 * result 0. Both routes lead to rechargeSucceed, which acts only in reward mode.
 */
package com.belroVio.libs.utils.pay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.belroVio.libs.base.ui.BaseActivity;
import com.belroVio.libs.net.MyAdUtils.xiaoman.utils.DeviceUtils;
import com.belroVio.libs.utils.ToastUtils;
import com.lib.cooby.R;

import java.util.Random;

/**
 * 支付的页面
 *
 */
public class SelectPayTypeActivity extends BaseActivity implements View.OnClickListener {

    // 充值金额的文本
    TextView payCountTv;
    // 支付宝选择的checkbox
    CheckBox zhifubaoCk;
    /**
     * Stays null until paysubmit builds it, and pay reads it afterwards.
     */
    private OrderInfo orderInfo;
    private String amount;  //支付金额
    private boolean isReward; //是否是赞赏功能
    /**
     * Passed unchanged to AlipayUtil.
     */
    private String pay_info;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_pay_type;
    }

    private void initData() {

    }

    @Override
    protected void afterCreate() {
        payCountTv = (TextView) findViewById(R.id.last_pay_count_tv);
        zhifubaoCk = (CheckBox) findViewById(R.id.paytype_of_zhifubao_ck);
        findViewById(R.id.paytype_of_zhifubao_ck).setOnClickListener(this);
        findViewById(R.id.paytype_of_zhifubao).setOnClickListener(this);
        findViewById(R.id.btn_pay_submit).setOnClickListener(this);
        initData();
        // The cast needs a String extra. If the extra is absent, the text view keeps its layout
        // text, which submit later parses as the amount.
        amount = (String) getIntent().getSerializableExtra("amount");
        isReward = getIntent().getBooleanExtra("isReward", false);
        pay_info = getIntent().getStringExtra("pay_info");
        if (amount != null) {
            payCountTv.setText(amount);
        }
    }



    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.paytype_of_zhifubao_ck) {
            zfbck();
        } else if (v.getId() == R.id.paytype_of_zhifubao) {
            zfb();
        } else if (v.getId() == R.id.btn_pay_submit) {
            paysubmit();
        }
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The default of 1 means an intent without a result extra is ignored, and only 0 counts as
        // success.
        int result = intent.getIntExtra("result", 1);
        switch (result) {
            case 0:
                rechargeSucceed();
                break;

            default:
                break;
        }
    }


    /**
     * 充值返回
     */
    Handler handler = new Handler() {
        // Created on the main thread with the no-argument constructor, so messages are handled on
        // the main looper.
        @Override
        public void handleMessage(Message msg) {
            // 9000 表示支付成功
            if (msg.what == 9000) {
                rechargeSucceed();
            }
        }
    };


    private void pay() {
        // When offline, it returns before AlipayUtil is created, but orderInfo stays set from
        // paysubmit.
        if (!isNetworkAvailable(mContext)) {
            ToastUtils.showToast(mContext, "网络中断");
            return;
        }
        payByzfb(handler, orderInfo);
    }

    /**
     * 跳到支付宝支付
     */
    private void payByzfb(Handler handler, OrderInfo info) {
        // The instance is not kept, and the outcome is expected back through the handler.
        new AlipayUtil(this, info, handler, pay_info);
    }

    /**
     * 判断网络是否连接
     */
    public static boolean isNetworkAvailable(Context context) {
        try {
            ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivity != null) {
                NetworkInfo info = connectivity.getActiveNetworkInfo();

                if (info != null && info.isConnected()) {
                    // Both isConnected and the CONNECTED state must hold. Any exception is printed
                    // and treated as offline.
                    if (info.getState() == NetworkInfo.State.CONNECTED) {
                        // 当前网络是连接的
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    //充值成功
    private void rechargeSucceed() {
        // Outside reward mode, success gives no feedback and the activity stays open. In reward
        // mode it returns the original intent with RESULT_OK.
        if (isReward) {
            ToastUtils.showToast(SelectPayTypeActivity.this, "赞赏成功，谢谢小主");
            setResult(Activity.RESULT_OK, getIntent());
            finish();
        }

    }

    public void paysubmit() {
        // The order is built on every submit, but payment starts only in reward mode.
        orderInfo = submit();
        if (isReward) {
            pay();
        }
    }

    public OrderInfo submit() {
        Random random = new Random();
        int i = 0;
        for (int j = 0; j < 5; j++) {
            i = random.nextInt();
        }

        OrderInfo order = new OrderInfo();
        order.userid = DeviceUtils.getDeviceId(mContext);
        order.productid = "692356222";
        // The displayed text is parsed, so "9.90" gives 9.9. Non-numeric text throws
        // NumberFormatException.
        order.amount = (Double.valueOf(payCountTv.getText().toString()));

        order.totalamount = Arith.mul(order.amount, (double) 1);

        order.productname = getString(R.string.app_name);

        // The last random int from the loop may be negative, so millis "123" and -45 give
        // "123-45".
        order.outtradeno = String.valueOf(System.currentTimeMillis()) + String.valueOf(i);
        return order;

    }

    /**
     * It only ever checks the box and never unchecks it, so this payment type stays selected.
     */
    public void zfb() {
        if (!zhifubaoCk.isChecked()) {
            zhifubaoCk.setChecked(true);

        }
    }


    /**
     * Same rule as zfb: the checkbox click can only leave it checked.
     */
    public void zfbck() {
        if (!zhifubaoCk.isChecked()) {
            zhifubaoCk.setChecked(true);

        }
    }
}

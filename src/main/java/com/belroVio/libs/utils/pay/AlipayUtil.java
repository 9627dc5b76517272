/*
 * Chooses the order string, then runs the blocking PayTask.pay on a new thread, parses the answer
 * with PayResult and sends its status as the what value of an empty handler message.
 */
package com.belroVio.libs.utils.pay;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.belroVio.libs.utils.PayResult;

/**
 * Pays one order through Alipay on a worker thread and reports the result status to the handler:
 * message 9000 when paid, otherwise the status code the payment call answered.
 */
public class AlipayUtil {

    public AlipayUtil(final Activity activity, final OrderInfo info, final Handler handler, final String pay_info) {
        // The signed order string comes from the server (pay_info); without it the order's own
        // fields are sent.
        final String orderString = !TextUtils.isEmpty(pay_info) ? pay_info : toOrderString(info);
        // PayTask.pay blocks until the payment flow ends, so it runs off the calling thread, and
        // the handler delivers the message on its own looper's thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String result = new PayTask(activity).pay(orderString, true);
                PayResult payResult = new PayResult(result);
                int status;
                // A missing or non-numeric resultStatus, as from an empty answer, becomes -1,
                // while "resultStatus={6001}" sends 6001.
                try {
                    status = Integer.parseInt(payResult.getResultStatus());
                } catch (Exception e) {
                    status = -1;
                }
                handler.sendEmptyMessage(status);
            }
        }).start();
    }

    private static String toOrderString(OrderInfo info) {
        if (info == null) {
            return "";
        }
        // Joins the fields as key=value pairs with '&', and doubles print in Java's default form,
        // so a totalamount of 9.9 gives total_amount=9.9; a null info gives an empty string.
        return "out_trade_no=" + info.outtradeno
                + "&subject=" + info.productname
                + "&product_id=" + info.productid
                + "&total_amount=" + info.totalamount
                + "&user_id=" + info.userid;
    }
}

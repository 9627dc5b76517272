package com.alipay.sdk.app;

import android.app.Activity;

/**
 * Stand-in for the Alipay client SDK's payment call (billing can't be had here). No payment app
 * runs, so every payment comes back unpaid ("6001", not finished). Only a test's own call to
 * {@link #answerPaidForTest(boolean)} makes it answer paid ("9000").
 * The answer is one string of key={value} parts joined by ';', the form the app's PayResult reads.
 */
public class PayTask {
    private static volatile boolean answerPaid = false;

    /** The activity the payment app would return to; nothing is opened here. */
    public PayTask(Activity activity) {
    }

    /** Test hook: true makes later pay calls answer paid, false restores the unpaid answer. */
    public static void answerPaidForTest(boolean paid) {
        answerPaid = paid;
    }

    /**
     * Takes the signed order string from the server and answers for it. An empty order is
     * answered as a failed order ("4000"), as there is nothing to pay.
     */
    public String pay(String orderInfo, boolean isShowPayLoading) {
        // Answers at once without opening any payment screen; the real Alipay SDK runs the payment
        // in the Alipay app or a web page and blocks until the user finishes.
        if (orderInfo == null || orderInfo.trim().isEmpty()) {
            return answer("4000", "订单信息为空", "");
        }
        String tradeNo = field(orderInfo, "out_trade_no");
        if (answerPaid) {
            return answer("9000", "支付成功", "{\"out_trade_no\":\"" + tradeNo + "\",\"code\":\"10000\"}");
        }
        return answer("6001", "支付未完成", "");
    }

    private static String answer(String status, String memo, String result) {
        return "resultStatus={" + status + "};memo={" + memo + "};result={" + result + "}";
    }

    /** Value of one key in an order string of key=value pairs joined by '&' (empty if absent). */
    private static String field(String orderInfo, String key) {
        for (String part : orderInfo.split("&")) {
            int eq = part.indexOf('=');
            if (eq > 0 && part.substring(0, eq).equals(key)) {
                return part.substring(eq + 1).replace("\"", "");
            }
        }
        return "";
    }
}

// Stand-in for the Ping++ payment SDK (com.pingplusplus.android), written from the app's callers.
package com.pingplusplus.android;

import android.app.Activity;
import android.content.Intent;

/**
 * 支付入口。本环境没有支付渠道：createPayment 打开 PaymentActivity，
 * 它以 REQUEST_CODE_PAYMENT 返回 pay_result = "fail"，从不报告支付成功。
 */
public class Pingpp {
    public static final int REQUEST_CODE_PAYMENT = 241;

    public static void createPayment(Activity activity, String charge) {
        Intent intent = new Intent(activity, PaymentActivity.class);
        intent.putExtra(PaymentActivity.EXTRA_CHARGE, charge);
        activity.startActivityForResult(intent, REQUEST_CODE_PAYMENT);
    }
}

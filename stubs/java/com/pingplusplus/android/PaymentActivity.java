// Stand-in for the Ping++ payment SDK (com.pingplusplus.android), written from the app's callers.
package com.pingplusplus.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * 支付页替身：不能付款，立即以 RESULT_OK 返回 pay_result "fail"（附 error_msg、extra_msg、code）。
 */
public class PaymentActivity extends Activity {
    static final String EXTRA_CHARGE = "charge";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent result = new Intent();
        result.putExtra("pay_result", "fail");
        result.putExtra("error_msg", "channel_unavailable");
        result.putExtra("extra_msg", "支付渠道不可用");
        result.putExtra("code", 0);
        setResult(RESULT_OK, result);
        finish();
    }
}

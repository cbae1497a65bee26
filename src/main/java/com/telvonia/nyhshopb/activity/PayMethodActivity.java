/*
 * Displays the pay-method layout under a toolbar titled with the payment-method label and a blank
 * subtitle.
 */
package com.telvonia.nyhshopb.activity;

import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.base.BaseActivity;

public class PayMethodActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.pay_method_activity;
    }

    @Override
    protected void initView() {
        setSubTitle().setText("");
        setToolbarTitle().setText("支付方式");
    }
}

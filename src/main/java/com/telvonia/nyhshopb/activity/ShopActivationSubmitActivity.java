/*
 * Shows the shop activation request screen with its toolbar title, and closes it when the bound
 * sure button calls onClick.
 */
package com.telvonia.nyhshopb.activity;

import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.base.BaseActivity;

public class ShopActivationSubmitActivity extends BaseActivity {


    @Override
    protected int getLayoutId() {
        return R.layout.shop_activation_submit_activity;
    }

    @Override
    protected void initView() {
        setSubTitle().setText("");
        setToolbarTitle().setText("店铺激活申请");
    }

    public void onClick() {
        finish();
    }

}

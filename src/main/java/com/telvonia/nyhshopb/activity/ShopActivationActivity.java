/*
 * Reads an optional shopId extra and, when the next button is tapped, passes it on with flag "1"
 * to ShopSetDiscountActivity and closes this screen.
 */
package com.telvonia.nyhshopb.activity;

import android.content.Intent;

import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.base.BaseActivity;

public class ShopActivationActivity extends BaseActivity {

    /**
     * Stays empty when no shopId extra is given, and that empty string is then forwarded.
     */
    private String mShopId = "";

    @Override
    protected int getLayoutId() {
        return R.layout.shop_activation_activity;
    }

    @Override
    protected void initView() {
        setSubTitle().setText("");
        setToolbarTitle().setText("店铺激活");
        // getExtras() must be non-null, so the screen needs at least one extra or this line
        // throws.
        if (getIntent().getExtras().get("shopId") != null) {
            mShopId = (String) getIntent().getExtras().get("shopId");
        }
    }

    public void onClick() {
        Intent intent = new Intent();
        intent.putExtra("shopId", mShopId);
        //表示从店铺激活页面进入的
        intent.putExtra("flag", "1");
        intent.setClass(this, ShopSetDiscountActivity.class);
        startActivity(intent);
        // Finishing here means back from the discount screen does not return to activation.
        finish();
    }

}

/*
 * Returns 0 as its layout id and sets nothing up in initView.
 */
package com.telvonia.nyhshopb.activity;

import com.telvonia.nyhshopb.base.BaseActivity;

public class ShopRecommendSuccessActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initView() {

    }
}

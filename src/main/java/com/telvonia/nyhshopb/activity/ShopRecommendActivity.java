/*
 * Offers two choices for a shop, and each one opens another screen with the same shop id and type
 * "1" and then closes this one. initView copies the shop id from the intent extras, and the click
 * handler picks the target activity from the clicked view's id.
 */
package com.telvonia.nyhshopb.activity;

import android.content.Intent;
import android.view.View;

import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.base.BaseActivity;

import butterknife.OnClick;

public class ShopRecommendActivity extends BaseActivity {

    private String mShopId = "";

    @Override
    protected int getLayoutId() {
        return R.layout.shop_recommend_activity;
    }

    @Override
    protected void initView() {
        setSubTitle().setText("");
        setToolbarTitle().setText("店铺推荐");
        // Requires a non-null extras bundle; a missing key keeps the empty default id.
        if (getIntent().getExtras().get("shopId") != null) {
            mShopId = (String) getIntent().getExtras().get("shopId");
        }
    }

    @OnClick({R.id.recommend, R.id.go_online})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.recommend:
                Intent intent = new Intent();
                intent.putExtra("shopId", mShopId);
                intent.putExtra("type", "1");
                intent.setClass(this, ShopAddRecommendProductActivity.class);
                startActivity(intent);
                // Calling finish() after starting the next screen removes this chooser from the
                // back stack, so pressing back there does not return here.
                this.finish();
                break;
            case R.id.go_online:
                Intent intent2 = new Intent();
                intent2.putExtra("shopId", mShopId);
                intent2.putExtra("type", "1");
                intent2.setClass(this, ShopDetailActivity.class);
                startActivity(intent2);
                this.finish();
                break;
        }
    }
}

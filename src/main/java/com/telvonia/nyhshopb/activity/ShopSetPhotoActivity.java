/*
 * Shows the shop photo settings screen for the shop id passed in the intent. The next tap opens
 * ShopAddPhotoActivity with that id plus fixed type "1" and flag "3".
 */
package com.telvonia.nyhshopb.activity;

import android.content.Intent;

import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.base.BaseActivity;

public class ShopSetPhotoActivity extends BaseActivity {

    private String mShopId = "";

    @Override
    protected int getLayoutId() {
        return R.layout.shop_set_photo_activity;
    }

    @Override
    protected void initView() {
        setSubTitle().setText("");
        setToolbarTitle().setText("店铺照片设置");
        if (getIntent().getExtras().get("shopId") != null) {
            mShopId = (String) getIntent().getExtras().get("shopId");
        }
    }

    public void onClick() {
        Intent intent = new Intent();
        intent.putExtra("shopId", mShopId);
        intent.putExtra("type", "1");
        intent.putExtra("flag", "3");
        intent.setClass(this, ShopAddPhotoActivity.class);
        startActivity(intent);
        // Finishing removes this screen, so going back from the photo-adding screen skips it.
        finish();
    }

}

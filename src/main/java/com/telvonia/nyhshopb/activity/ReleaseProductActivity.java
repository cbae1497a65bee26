/*
 * Sets up the product release screen on the shop_add_recommend_product_activity layout. It clears
 * the subtitle, sets the toolbar title and puts the confirm label on mRecommend.
 */
package com.telvonia.nyhshopb.activity;

import android.widget.EditText;
import android.widget.TextView;

import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.base.BaseActivity;

/**
 * 发布商品
 */
public class ReleaseProductActivity extends BaseActivity {

    EditText mProductName;
    EditText mRetailPrice;
    EditText mPerferentialPrice;
    EditText mDescribe;
    TextView mRecommend;

    @Override
    protected void initView() {
        setSubTitle().setText("");
        setToolbarTitle().setText("商品发布");
        mRecommend.setText("确认发布");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.shop_add_recommend_product_activity;
    }


}

/*
 * Sets only the toolbar, with an empty subtitle and a fixed title, over its own layout. It reads
 * no intent data and loads nothing.
 */
package com.telvonia.nyhshopb.activity;

import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.base.BaseActivity;

/**
 * @function 用户评价页：店铺评价列表点用户昵称进入；调用方不带任何参数，所以这里只有标题
 */
public class UserEvaluateListActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.user_evaluate_list_activity;
    }

    @Override
    protected void initView() {
        setSubTitle().setText("");
        setToolbarTitle().setText("用户评价");
    }
}

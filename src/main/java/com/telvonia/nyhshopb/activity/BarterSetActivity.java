/*
 * Settings screen titled 设置 with an empty subtitle; its only handled click opens the
 * receive-address management screen.
 */
package com.telvonia.nyhshopb.activity;

import android.content.Intent;
import android.view.View;

import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.base.BaseActivity;

/*
    设置页面界面
 */
public class BarterSetActivity extends BaseActivity {


    @Override
    protected int getLayoutId() {
        return R.layout.barter_seting_activity;
    }


    @Override
    protected void initView() {
        setSubTitle().setText("");
        setToolbarTitle().setText("设置");
    }


    public void onClick(View view) {
        // Clicks on any other id fall through with no action.
        switch (view.getId()) {
            case R.id.my_receive_address:
                startActivity(new Intent(this,MyReceiveAddressActivity.class));     //地址管理
                break;
        }
    }
}

/*
 * Displays the platform service-fee explanation layout under a matching toolbar title and blank
 * subtitle.
 */
package com.telvonia.nyhshopb.activity;

import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.base.BaseActivity;

public class PlatformServiceFeeActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.platform_service_fee_activity;
    }

    @Override
    protected void initView() {
        setSubTitle().setText("");
        setToolbarTitle().setText("平台服务费说明");
    }
}

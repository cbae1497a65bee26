/*
 * A static operation-record screen: it gives its layout, blanks the toolbar subtitle and sets the
 * title text to "操作记录".
 */
package com.telvonia.nyhshopb.activity;

import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.base.BaseActivity;

/**
 * 操作记录：静态页面，和支付方式、消息通知一样只设标题。
 */
public class OperationRecordActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.operation_record_activity;
    }

    @Override
    protected void initView() {
        setSubTitle().setText("");
        setToolbarTitle().setText("操作记录");
    }
}

/*
 * Receives WeChat Pay results. The WeChat SDK launches this activity, handleIntent dispatches the
 * callback to onResp, and onResp posts the result code on the default EventBus for the pages
 * waiting on the payment, then closes the activity. MyApplication.mWxApi must be set up first, or
 * the activity closes at once.
 */
package com.telvonia.nyhshopb.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.telvonia.nyhshopb.base.MyApplication;
import com.telvonia.nyhshopb.bean.EventPayBean;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信支付结果页：微信 SDK 回调到这里，把 SDK 给出的结果码（0 成功，-1 失败，-2 取消）
 * 原样作为 EventPayBean 发给订阅的页面，然后关闭。
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handle(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so getIntent returns the latest callback when the activity is
        // reused.
        setIntent(intent);
        handle(intent);
    }

    private void handle(Intent intent) {
        // 微信接口未初始化或不是微信的回调时直接关闭
        if (MyApplication.mWxApi == null || !MyApplication.mWxApi.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        Log.e("WXPayEntryActivity", "onResp errCode = " + resp.errCode);
        // Only payment responses are posted; other response types just close the activity.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            EventBus.getDefault().post(new EventPayBean(resp.errCode));
        }
        // Finishing after each response keeps this screen up only while the callback is being
        // handled.
        finish();
    }
}

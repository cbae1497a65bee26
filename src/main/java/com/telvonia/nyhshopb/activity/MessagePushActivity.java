/*
 * Shows the message and push notification screen, which sets the status bar style and toolbar
 * titles over its own layout.
 */
package com.telvonia.nyhshopb.activity;

import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.base.BaseActivity;
import com.telvonia.nyhshopb.utils.StatusBarUtil;

/**消息与推送
 * */
public class MessagePushActivity extends BaseActivity{
  @Override
  protected void initView() {
    // The status bar style is set before the toolbar text, at the start of initView.
    StatusBarUtil.setStatusBarLayoutStyle(this);
    setSubTitle().setText("");
    setToolbarTitle().setText("消息与推送通知");
  }

  @Override
  protected int getLayoutId() {
    return R.layout.message_push_activity;
  }

}

/*
 * Shows the message-notification screen, which only sets the toolbar titles over its own layout.
 */
package com.telvonia.nyhshopb.activity;

import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.base.BaseActivity;

/**消息通知
 * */
public class MessageCenterActivity extends BaseActivity{
  @Override
  protected void initView() {
    setSubTitle().setText("");
    setToolbarTitle().setText("消息通知");
  }

  @Override
  protected int getLayoutId() {
    return R.layout.message_center_activity;
  }

}

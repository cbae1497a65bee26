package com.telvonia.nyhshopb.activity;

/**
 * 首页消息图标打开的消息页：与推送进入的消息中心相同，系统通知、订单通知、服务通知三个标签，
 * 数据都来自 Url.SYSMESSAGE（BarterMessageCenterFragment）。
 */
public class NewMessageActivity extends BarterMessageCenterActivity {
}

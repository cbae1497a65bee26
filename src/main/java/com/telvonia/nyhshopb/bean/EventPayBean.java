package com.telvonia.nyhshopb.bean;

/**
 * EventBus event posted by wxapi.WXPayEntryActivity with the WeChat pay result code:
 * 0 paid, -1 failed, -2 cancelled.
 */
public class EventPayBean {
    private int type;

    public EventPayBean() {
    }

    public EventPayBean(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}

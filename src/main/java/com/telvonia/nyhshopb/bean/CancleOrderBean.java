/*
 * Holds the code and message returned when an order is cancelled.
 */
package com.telvonia.nyhshopb.bean;

/**
 * 取消订单的返回，code 为数字
 */
public class CancleOrderBean {
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}

/*
 * Holds an int code and a message; an absent code reads as 0.
 */
package com.telvonia.nyhshopb.Response;

/**
 * 米额支付/查询的返回，code 为数字
 */
public class NotLinesOrder {
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}

/*
 * A read-only reply with an integer code and a message string, which is null when unset.
 */
package com.telvonia.nyhshopb.bean;

/**
 * 确认收货的返回
 */
public class QueRenBean {
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}

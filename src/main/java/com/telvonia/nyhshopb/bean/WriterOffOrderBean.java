/*
 * A read-only reply with an int code, which reads 0 when unset, and a message string.
 */
package com.telvonia.nyhshopb.bean;

/**
 * 核销的返回，code 为数字
 */
public class WriterOffOrderBean {
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}

/*
 * A read-only pair of ints, a response code and a count; both read 0 when unset.
 */
package com.telvonia.nyhshopb.bean;

/**
 * 已购买数量(限购)
 */
public class PurchaseCountBean {
    private int code;
    private int data;

    public int getCode() {
        return code;
    }

    public int getData() {
        return data;
    }
}

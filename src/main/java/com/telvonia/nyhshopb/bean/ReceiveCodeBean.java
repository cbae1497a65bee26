/*
 * A read-only reply with an integer code and a nested object holding one url string; getData() is
 * null when no object was supplied.
 */
package com.telvonia.nyhshopb.bean;

/**
 * 收款码
 */
public class ReceiveCodeBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}

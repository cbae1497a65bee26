/*
 * Carries home banner entries with an int code and a message; each entry pairs an address with a
 * value, both strings.
 */
package com.telvonia.nyhshopb.Response;

import java.util.List;

/**
 * 首页轮播图(code 为数字)
 */
public class BannerBean {
    /**
     * Primitive int, so an absent code reads as 0 and callers compare it numerically, not as text
     * as in the string-coded replies.
     */
    private int code;
    private List<DataBean> data;
    private String message;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public static class DataBean {
        private String address;
        private String value;

        public String getAddress() {
            return address;
        }

        public String getValue() {
            return value;
        }
    }
}

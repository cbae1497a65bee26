package com.telvonia.nyhshopb.Response;

import java.util.List;

/**
 * 易物轮播图
 */
public class BarterBannerResponse {
    private String code;
    private List<DataBean> data;
    private String message;

    public String getCode() {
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

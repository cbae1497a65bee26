/*
 * Holds a service order list. Each entry has an orderId, marketTitle, mianPhoto, money and status,
 * all strings. status must be compared as text, and absent fields read as null.
 */
package com.telvonia.nyhshopb.Response;

import java.util.List;

/**
 * 服务订单列表
 */
public class ServiceOrderListResponse extends SupportResponse {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String marketTitle;
        private String mianPhoto;
        private String money;
        private String orderId;
        private String status;

        public String getMarketTitle() {
            return marketTitle;
        }

        public String getMianPhoto() {
            return mianPhoto;
        }

        public String getMoney() {
            return money;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getStatus() {
            return status;
        }
    }
}

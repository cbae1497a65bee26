package com.telvonia.nyhshopb.Response;

import java.util.List;

/**
 * 服务订单列表
 */
public class ServiceOrderListResponse {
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

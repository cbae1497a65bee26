/*
 * Holds the payment result of a service order. The reply and its DataBean both implement
 * Serializable, so data can be put into an Intent extra and rebuilt on another screen. Only
 * orderCode and orderId have setters; every other field keeps its deserialized value.
 */
package com.telvonia.nyhshopb.Response;

import java.io.Serializable;

/**
 * 服务订单支付结果，DataBean 可经 Intent 传递
 */
public class PayResultResponse extends SupportResponse implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Every field must stay serializable. A field of a non-serializable type would make writing
     * this object into an Intent throw NotSerializableException.
     */
    public static class DataBean implements Serializable {
        private String creTime;
        private String marketPhoto;
        private String marketTitle;
        private String message;
        private String money;
        private String orderCode;
        private String orderId;
        private String status;
        private String writeoffCode;

        public String getCreTime() {
            return creTime;
        }

        public String getMarketPhoto() {
            return marketPhoto;
        }

        public String getMarketTitle() {
            return marketTitle;
        }

        public String getMessage() {
            return message;
        }

        public String getMoney() {
            return money;
        }

        public String getOrderCode() {
            return orderCode;
        }

        /**
         * orderCode and orderId are the only two writable fields, so the order identifiers can
         * change after deserialization while status and money cannot.
         */
        public void setOrderCode(String orderCode) {
            this.orderCode = orderCode;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getStatus() {
            return status;
        }

        public String getWriteoffCode() {
            return writeoffCode;
        }
    }
}

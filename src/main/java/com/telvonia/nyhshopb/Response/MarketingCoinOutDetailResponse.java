/*
 * Holds the detail of one service order: creation time, mianPhoto, money, order code, shop mobile,
 * status, title and writeoffCode, all as strings. With no setters, every field keeps its
 * deserialized value or stays null. money and status must be parsed or compared as text before
 * use.
 */
package com.telvonia.nyhshopb.Response;

/**
 * 服务订单(营销币支出)详情
 */
public class MarketingCoinOutDetailResponse extends SupportResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String creTime;
        private String mianPhoto;
        private String money;
        private String orderCode;
        private String shopMobile;
        private String status;
        private String title;
        private String writeoffCode;

        public String getCreTime() {
            return creTime;
        }

        public String getMianPhoto() {
            return mianPhoto;
        }

        public String getMoney() {
            return money;
        }

        public String getOrderCode() {
            return orderCode;
        }

        public String getShopMobile() {
            return shopMobile;
        }

        public String getStatus() {
            return status;
        }

        public String getTitle() {
            return title;
        }

        public String getWriteoffCode() {
            return writeoffCode;
        }
    }
}

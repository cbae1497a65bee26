/*
 * Holds the summary shown on a shop's management home page, read through getData(): name, phone,
 * description, photo, and counters for orders, sales and scans. The counters are Strings, so
 * callers must convert them before any sum or comparison.
 */
package com.telvonia.nyhshopb.Response;

/**
 * 店铺管理首页信息
 */
public class ShopInfoResponse extends SupportResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String autId;
        private String describe;
        private String mainPhoto;
        /**
         * orderCnt and scanCount are counts held as text, and a value that was never set is null
         * rather than 0.
         */
        private String orderCnt;
        private String salesAmount;
        private String scanCount;
        private String shopName;
        private String shopTel;

        public String getAutId() {
            return autId;
        }

        public String getDescribe() {
            return describe;
        }

        public String getMainPhoto() {
            return mainPhoto;
        }

        public String getOrderCnt() {
            return orderCnt;
        }

        public String getSalesAmount() {
            return salesAmount;
        }

        public String getScanCount() {
            return scanCount;
        }

        public String getShopName() {
            return shopName;
        }

        public String getShopTel() {
            return shopTel;
        }
    }
}

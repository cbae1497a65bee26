/*
 * Read-only shop detail: one data object with the shop's id, banner, opening and closing times,
 * address, logo, phone, description, sales, score, name and a collect-status int.
 */
package com.telvonia.nyhshopb.bean;

/**
 * 店铺详情
 */
public class StoreInfoBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int autId;
        private String businessBanner;
        /**
         * Opening and closing times are plain strings, so comparing them with the current time
         * needs the caller to parse them.
         */
        private String businessEndTime;
        private String businessStartTime;
        private String cpAddr;
        private String cpLogo;
        private String cpTel;
        private String detal;
        private String salesCount;
        private double score;
        /**
         * Reads 0 when absent, and the class defines no constants for its values, so callers
         * compare raw numbers.
         */
        private int shopCollStatus;
        private String shopName;

        public int getAutId() {
            return autId;
        }

        public String getBusinessBanner() {
            return businessBanner;
        }

        public String getBusinessEndTime() {
            return businessEndTime;
        }

        public String getBusinessStartTime() {
            return businessStartTime;
        }

        public String getCpAddr() {
            return cpAddr;
        }

        public String getCpLogo() {
            return cpLogo;
        }

        public String getCpTel() {
            return cpTel;
        }

        public String getDetal() {
            return detal;
        }

        public String getSalesCount() {
            return salesCount;
        }

        public double getScore() {
            return score;
        }

        public int getShopCollStatus() {
            return shopCollStatus;
        }

        public String getShopName() {
            return shopName;
        }
    }
}

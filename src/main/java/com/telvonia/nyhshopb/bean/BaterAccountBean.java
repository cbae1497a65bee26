/*
 * Holds one account-bill response: a numeric code, a message and a DataBean with the bill fields.
 */
package com.telvonia.nyhshopb.bean;

/**
 * 易物账单详情
 */
public class BaterAccountBean {
    private int code;
    /**
     * Stays null unless filled, so check it before reading.
     */
    private DataBean data;
    private String message;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public static class DataBean {
        private String chargeId;
        private String createTime;
        /**
         * marketingCurrency is a String here but an int in ClassSearchBean and FeiLei1Bean.
         */
        private String marketingCurrency;
        private String portrait;
        /**
         * Stays 0 when not filled.
         */
        private int tradeType;
        private String userName;

        public String getChargeId() {
            return chargeId;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getMarketingCurrency() {
            return marketingCurrency;
        }

        public String getPortrait() {
            return portrait;
        }

        public int getTradeType() {
            return tradeType;
        }

        public String getUserName() {
            return userName;
        }
    }
}

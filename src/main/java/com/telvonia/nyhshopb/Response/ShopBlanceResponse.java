/*
 * Holds a shop's balance figures, read through getData(), while code and message come from
 * SupportResponse. Every amount is a String, so callers must parse it before doing any arithmetic.
 */
package com.telvonia.nyhshopb.Response;

/**
 * 店铺余额
 */
public class ShopBlanceResponse extends SupportResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String amount;
        private String availableAmount;
        private String freezeAmount;
        private String settlementAmount;

        public String getAmount() {
            return amount;
        }

        public String getAvailableAmount() {
            return availableAmount;
        }

        public String getFreezeAmount() {
            return freezeAmount;
        }

        public String getSettlementAmount() {
            return settlementAmount;
        }
    }
}

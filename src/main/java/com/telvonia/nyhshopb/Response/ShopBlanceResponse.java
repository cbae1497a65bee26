package com.telvonia.nyhshopb.Response;

/**
 * 店铺余额
 */
public class ShopBlanceResponse {
    private String code;
    private DataBean data;
    private String message;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMessage() {
        return message;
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

/*
 * Returns the created order's payment record id and the amount to pay, read through a data object.
 */
package com.telvonia.nyhshopb.Response;

/**
 * 下单结果：支付记录号与应付金额
 */
public class BarterCreateOrderResponse extends SupportResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Primitive int, so an absent amount reads as 0 and fractional amounts cannot be held.
         */
        private int payAmount;
        private String recordId;

        public int getPayAmount() {
            return payAmount;
        }

        public String getRecordId() {
            return recordId;
        }
    }
}

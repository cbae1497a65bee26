/*
 * Lists transaction records, each holding an amount, a channel and a creation time, all as Strings
 * under getData().
 */
package com.telvonia.nyhshopb.Response;

import java.util.List;

/**
 * 交易记录
 */
public class TransactionRecordResponse extends SupportResponse {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * amount is text, so callers must parse it before summing.
         */
        private String amount;
        private String channel;
        private String createTime;

        public String getAmount() {
            return amount;
        }

        public String getChannel() {
            return channel;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}

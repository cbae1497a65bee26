package com.telvonia.nyhshopb.Response;

import java.util.List;

/**
 * 交易记录
 */
public class TransactionRecordResponse {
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

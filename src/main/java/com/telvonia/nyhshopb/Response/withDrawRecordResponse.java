/*
 * Lists withdrawal records, each holding a billed amount, a creation time and a status, all as
 * Strings under getData().
 */
package com.telvonia.nyhshopb.Response;

import java.util.List;

/**
 * 提现记录
 */
public class withDrawRecordResponse extends SupportResponse {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String billMoney;
        private String createTime;
        /**
         * status is raw text, and its values are not defined here.
         */
        private String status;

        public String getBillMoney() {
            return billMoney;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getStatus() {
            return status;
        }
    }
}

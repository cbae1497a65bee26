/*
 * Holds a transaction ledger: one amount for the whole set, plus a list of records returned by
 * getRecordList(). Each record carries its channel, money, pay status, two timestamps and the
 * user's photo. Every level implements Serializable, because Java serialization requires that of
 * every object it writes.
 */
package com.telvonia.nyhshopb.Response;

import java.io.Serializable;
import java.util.List;

/**
 * 交易流水
 */
public class TransactionListResponse extends SupportResponse implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        /**
         * This amount is stored separately from the records, and nothing here sums money across
         * recordList to check it.
         */
        private String amount;
        private List<RecordListBean> recordList;

        public String getAmount() {
            return amount;
        }

        public List<RecordListBean> getRecordList() {
            return recordList;
        }

        public static class RecordListBean implements Serializable {
            private String channel;
            private String createTime;
            /**
             * createTime and modifyTime are both raw Strings, and no format or ordering between
             * them is enforced.
             */
            private String modifyTime;
            private String money;
            private String payStatus;
            private String recordId;
            private String userPhoto;

            public String getChannel() {
                return channel;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getModifyTime() {
                return modifyTime;
            }

            public String getMoney() {
                return money;
            }

            public String getPayStatus() {
                return payStatus;
            }

            public String getRecordId() {
                return recordId;
            }

            public String getUserPhoto() {
                return userPhoto;
            }
        }
    }
}

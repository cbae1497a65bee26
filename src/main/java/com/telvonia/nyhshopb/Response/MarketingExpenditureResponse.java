/*
 * Holds marketing coin spending records. Each entry has create and modify times, operValue, the
 * title and main photo of the outgoing item, a payRecordId and a smOrderId. operValue is a string,
 * so a total has to parse each entry first. An absent list reads as null, not as an empty list.
 */
package com.telvonia.nyhshopb.Response;

import java.util.List;

/**
 * 营销币支出记录
 */
public class MarketingExpenditureResponse extends SupportResponse {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String createTime;
        private String modifyTime;
        private String operValue;
        private String outgoingMarketMainPhoto;
        private String outgoingMarketTitle;
        private String payRecordId;
        private String smOrderId;

        public String getCreateTime() {
            return createTime;
        }

        public String getModifyTime() {
            return modifyTime;
        }

        public String getOperValue() {
            return operValue;
        }

        public String getOutgoingMarketMainPhoto() {
            return outgoingMarketMainPhoto;
        }

        public String getOutgoingMarketTitle() {
            return outgoingMarketTitle;
        }

        public String getPayRecordId() {
            return payRecordId;
        }

        public String getSmOrderId() {
            return smOrderId;
        }
    }
}

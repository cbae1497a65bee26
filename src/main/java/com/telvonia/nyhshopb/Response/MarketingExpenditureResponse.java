package com.telvonia.nyhshopb.Response;

import java.util.List;

/**
 * 营销币支出记录
 */
public class MarketingExpenditureResponse {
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

/*
 * Holds marketing coin income records, shaped like the spending records but naming a shop instead
 * of an item. Each entry has a string id, create and modify times, operValue, payRecordId, and the
 * shop's name and main photo. All fields are strings with no setters, so absent keys read back as
 * null.
 */
package com.telvonia.nyhshopb.Response;

import java.util.List;

/**
 * 营销币收入记录
 */
public class MarketingIncomeResponse extends SupportResponse {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String createTime;
        private String id;
        private String modifyTime;
        private String operValue;
        private String payRecordId;
        private String shopMainPhoto;
        private String shopName;

        public String getCreateTime() {
            return createTime;
        }

        public String getId() {
            return id;
        }

        public String getModifyTime() {
            return modifyTime;
        }

        public String getOperValue() {
            return operValue;
        }

        public String getPayRecordId() {
            return payRecordId;
        }

        public String getShopMainPhoto() {
            return shopMainPhoto;
        }

        public String getShopName() {
            return shopName;
        }
    }
}

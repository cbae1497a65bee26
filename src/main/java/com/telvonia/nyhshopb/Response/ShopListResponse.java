/*
 * Lists the shops tied to an account, each with an id, name, photo and audit status, as returned
 * by getData(). The list is null when it was never set.
 */
package com.telvonia.nyhshopb.Response;

import java.util.List;

/**
 * 账号下的店铺
 */
public class ShopListResponse extends SupportResponse {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * auditStatus is a raw String, and its possible values are not defined in this class.
         */
        private String auditStatus;
        private String mainPhoto;
        private String shopId;
        private String shopName;

        public String getAuditStatus() {
            return auditStatus;
        }

        public String getMainPhoto() {
            return mainPhoto;
        }

        public String getShopId() {
            return shopId;
        }

        public String getShopName() {
            return shopName;
        }
    }
}

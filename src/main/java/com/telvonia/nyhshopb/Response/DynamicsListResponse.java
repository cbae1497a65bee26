/*
 * Holds a shop's post list. DataBean carries the shop's name and main photo once, and
 * nyhShopDynamicList holds the posts. The post type mNyhShopDynamicList is nested in the outer
 * class beside DataBean, not inside it, so refer to it as
 * DynamicsListResponse.mNyhShopDynamicList.
 */
package com.telvonia.nyhshopb.Response;

import java.util.List;

/**
 * 店铺动态列表
 */
public class DynamicsListResponse extends SupportResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String mainPhoto;
        private List<mNyhShopDynamicList> nyhShopDynamicList;
        private String shopName;

        public String getMainPhoto() {
            return mainPhoto;
        }

        public List<mNyhShopDynamicList> getNyhShopDynamicList() {
            return nyhShopDynamicList;
        }

        public String getShopName() {
            return shopName;
        }
    }

    public static class mNyhShopDynamicList {
        private String createTime;
        private String dynamicData;
        /**
         * dynamicId is a String, unlike the int ids in some other beans here, so compare it with
         * equals rather than ==.
         */
        private String dynamicId;
        private String photoAddress;

        public String getCreateTime() {
            return createTime;
        }

        public String getDynamicData() {
            return dynamicData;
        }

        public String getDynamicId() {
            return dynamicId;
        }

        public String getPhotoAddress() {
            return photoAddress;
        }
    }
}

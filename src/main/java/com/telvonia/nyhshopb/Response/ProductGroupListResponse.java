/*
 * Holds product groups with their products. Each mData entry has an id, a groupName, a shopId, a
 * goodsCount string and a goodsList. The goodsList entries are mGoodsList objects that hold only a
 * main photo.
 */
package com.telvonia.nyhshopb.Response;

import java.util.List;

/**
 * 商品分组及组内商品
 */
public class ProductGroupListResponse extends SupportResponse {
    private List<mData> data;

    public List<mData> getData() {
        return data;
    }

    public static class mData {
        /**
         * goodsCount is a separate string, not computed from goodsList, so nothing here keeps the
         * two equal.
         */
        private String goodsCount;
        private List<mGoodsList> goodsList;
        private String groupName;
        private String id;
        private String shopId;

        public String getGoodsCount() {
            return goodsCount;
        }

        public List<mGoodsList> getGoodsList() {
            return goodsList;
        }

        public String getGroupName() {
            return groupName;
        }

        public String getId() {
            return id;
        }

        public String getShopId() {
            return shopId;
        }
    }

    public static class mGoodsList {
        private String mainPhoto;

        public String getMainPhoto() {
            return mainPhoto;
        }
    }
}

/*
 * Holds one shop's detail page under getData(): profile fields, opening hours, location, a goods
 * list and a feed of shop posts. The list element types mGoodList and mShopDynAndCommentList are
 * nested directly in ShopDetailslResponse rather than in DataBean. Every text field is a plain
 * String that is not parsed here, so prices, scores and hours reach callers as raw text.
 */
package com.telvonia.nyhshopb.Response;

import java.util.List;

/**
 * 店铺详情：商品、动态与评价
 */
public class ShopDetailslResponse extends SupportResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String describe;
        private String discount;
        /**
         * endHours and strHours are separate Strings, and nothing here combines them or validates
         * them as a time range.
         */
        private String endHours;
        private String facilities;
        /**
         * goodsList, shopDynAndCommentList and userEvaluateList stay null unless set, so callers
         * must check each one before iterating.
         */
        private List<mGoodList> goodsList;
        private String introduce;
        /**
         * Latitude and longitude travel together in a single String. Callers have to split and
         * parse it, and this class does not define their order or the separator.
         */
        private String latAndLong;
        private String mainPhoto;
        private String salesAmount;
        private String score;
        private String shopAddress;
        private String shopContacts;
        private List<mShopDynAndCommentList> shopDynAndCommentList;
        private String shopName;
        private String shopRegion;
        private String shopTel;
        private String shopType;
        private String strHours;
        /**
         * Elements are typed as Object, so each entry has no fixed shape and the caller must cast
         * or inspect it.
         */
        private List<Object> userEvaluateList;

        public String getDescribe() {
            return describe;
        }

        public String getDiscount() {
            return discount;
        }

        public String getEndHours() {
            return endHours;
        }

        public String getFacilities() {
            return facilities;
        }

        public List<mGoodList> getGoodsList() {
            return goodsList;
        }

        public String getIntroduce() {
            return introduce;
        }

        public String getLatAndLong() {
            return latAndLong;
        }

        public String getMainPhoto() {
            return mainPhoto;
        }

        public String getSalesAmount() {
            return salesAmount;
        }

        public String getScore() {
            return score;
        }

        public String getShopAddress() {
            return shopAddress;
        }

        public String getShopContacts() {
            return shopContacts;
        }

        public List<mShopDynAndCommentList> getShopDynAndCommentList() {
            return shopDynAndCommentList;
        }

        public String getShopName() {
            return shopName;
        }

        public String getShopRegion() {
            return shopRegion;
        }

        public String getShopTel() {
            return shopTel;
        }

        public String getShopType() {
            return shopType;
        }

        public String getStrHours() {
            return strHours;
        }

        public List<Object> getUserEvaluateList() {
            return userEvaluateList;
        }
    }

    public static class mGoodList {
        private String id;
        private String mainPhoto;
        private String name;
        private String particulars;
        /**
         * Each good carries two price Strings, preferentialPrice and retailPrice, and no relation
         * between them is enforced here.
         */
        private String preferentialPrice;
        private String retailPrice;

        public String getId() {
            return id;
        }

        public String getMainPhoto() {
            return mainPhoto;
        }

        public String getName() {
            return name;
        }

        public String getParticulars() {
            return particulars;
        }

        public String getPreferentialPrice() {
            return preferentialPrice;
        }

        public String getRetailPrice() {
            return retailPrice;
        }
    }

    public static class mShopDynAndCommentList {
        private String createTime;
        /**
         * dynamicId identifies the post. createTime is kept as text, so sorting by it compares
         * strings unless the caller parses it first.
         */
        private String dynamicData;
        private String dynamicId;
        private String mainPhoto;
        private String photoAddress;
        private String shopName;

        public String getCreateTime() {
            return createTime;
        }

        public String getDynamicData() {
            return dynamicData;
        }

        public String getDynamicId() {
            return dynamicId;
        }

        public String getMainPhoto() {
            return mainPhoto;
        }

        public String getPhotoAddress() {
            return photoAddress;
        }

        public String getShopName() {
            return shopName;
        }
    }
}

/*
 * Holds recommended products with an int code and a message. Each entry has a string id, name,
 * main photo and salesCount, plus an int marketingCurrency. Search results keep marketingCurrency
 * as a String, so values from the two types need conversion before they can be mixed.
 */
package com.telvonia.nyhshopb.Response;

import java.util.List;

/**
 * 推荐商品
 */
public class RecommendBean {
    private int code;
    private List<DataBean> data;
    private String message;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public static class DataBean {
        private String id;
        private String mainPhoto;
        private int marketingCurrency;
        private String name;
        private String salesCount;

        public String getId() {
            return id;
        }

        public String getMainPhoto() {
            return mainPhoto;
        }

        public int getMarketingCurrency() {
            return marketingCurrency;
        }

        public String getName() {
            return name;
        }

        public String getSalesCount() {
            return salesCount;
        }
    }
}

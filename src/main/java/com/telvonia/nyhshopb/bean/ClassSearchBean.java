/*
 * Holds a search result page: data wraps a list of ListBean goods, each with id, name, photo,
 * stock and score fields. Only getters exist, so the values are read as received.
 */
package com.telvonia.nyhshopb.bean;

import java.util.List;

/**
 * 商品搜索结果
 */
public class ClassSearchBean {
    /**
     * data and its list may each be null, so two null checks are needed before iterating.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String details;
            private String id;
            private String mainPhoto;
            /**
             * An int here, unlike the String marketingCurrency in BaterAccountBean.
             */
            private int marketingCurrency;
            private String name;
            /**
             * salesCount is a String, while stock is an int.
             */
            private String salesCount;
            private String state;
            private int stock;
            /**
             * A double, so fractional scores are kept.
             */
            private double totalScore;

            public String getDetails() {
                return details;
            }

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

            public String getState() {
                return state;
            }

            public int getStock() {
                return stock;
            }

            public double getTotalScore() {
                return totalScore;
            }
        }
    }
}

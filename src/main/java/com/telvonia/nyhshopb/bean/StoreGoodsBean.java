/*
 * Read-only goods list for a shop page: data holds a list whose entries combine listing data with
 * sales and rating figures. The field types differ: cashRate, marketingCurrency and stock are
 * ints, score is a double, and salesCount, totalScore and state are strings.
 */
package com.telvonia.nyhshopb.bean;

import java.util.List;

/**
 * 店铺商品
 */
public class StoreGoodsBean {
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
            /**
             * Int fields read 0 and strings read null when an entry omits them, so a stock of 0
             * looks the same as a missing stock.
             */
            private int cashRate;
            private String details;
            private String id;
            private String mainPhoto;
            private int marketingCurrency;
            private String name;
            /**
             * Sales count and total score are text, so sorting by them compares strings unless
             * they are parsed; "9" sorts after "10".
             */
            private String salesCount;
            private double score;
            private String state;
            private int stock;
            private String totalScore;

            public int getCashRate() {
                return cashRate;
            }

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

            public double getScore() {
                return score;
            }

            public String getState() {
                return state;
            }

            public int getStock() {
                return stock;
            }

            public String getTotalScore() {
                return totalScore;
            }
        }
    }
}

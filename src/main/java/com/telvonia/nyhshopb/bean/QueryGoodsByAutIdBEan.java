/*
 * Read-only goods list for one shop: data holds a list whose entries carry a photo, a name, a
 * string id and an integer marketing currency amount.
 */
package com.telvonia.nyhshopb.bean;

import java.util.List;

/**
 * 店铺的商品
 */
public class QueryGoodsByAutIdBEan {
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
            private String mainPhoto;
            private int marketingCurrency;
            private String name;
            /**
             * Kept as a String, so lookups against it compare text, not numbers.
             */
            private String id;

            public String getMainPhoto() {
                return mainPhoto;
            }

            public int getMarketingCurrency() {
                return marketingCurrency;
            }

            public String getName() {
                return name;
            }

            public String getId() {
                return id;
            }
        }
    }
}

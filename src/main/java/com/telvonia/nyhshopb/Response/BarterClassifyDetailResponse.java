/*
 * Holds one page of goods for a category: data wraps a list of entries, each a flat set of string
 * fields describing one item and its shop.
 */
package com.telvonia.nyhshopb.Response;

import java.util.List;

/**
 * 某分类下的商品(分页)
 */
public class BarterClassifyDetailResponse extends SupportResponse {
    /**
     * Null when the reply carries no data, and the list inside can be null too, so both levels
     * need checking before use.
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

        /**
         * Unlike ClassResponse's entry, marketingCurrency and stock are strings here, so the two
         * entry types are not interchangeable and values must be parsed before arithmetic.
         */
        public static class ListBean {
            private String id;
            private String mainPhoto;
            private String marketingCurrency;
            private String name;
            private String shopName;
            private String state;
            private String stock;

            public String getId() {
                return id;
            }

            public String getMainPhoto() {
                return mainPhoto;
            }

            public String getMarketingCurrency() {
                return marketingCurrency;
            }

            public String getName() {
                return name;
            }

            public String getShopName() {
                return shopName;
            }

            public String getState() {
                return state;
            }

            public String getStock() {
                return stock;
            }
        }
    }
}

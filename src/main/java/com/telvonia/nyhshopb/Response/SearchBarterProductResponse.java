/*
 * Holds product search results nested as data, then list, then ListBean entries. Each entry has an
 * id, name, details, main photo, stock, evaCount, totalScore and marketingCurrency. Every field is
 * a String, even numeric ones such as stock and totalScore, so sorting needs parsing: a plain text
 * compare puts "10" before "9". A missing data object or list reads as null.
 */
package com.telvonia.nyhshopb.Response;

import java.util.List;

/**
 * 商品搜索结果
 */
public class SearchBarterProductResponse extends SupportResponse {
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
            private String evaCount;
            private String id;
            private String mainPhoto;
            private String marketingCurrency;
            private String name;
            private String stock;
            private String totalScore;

            public String getDetails() {
                return details;
            }

            public String getEvaCount() {
                return evaCount;
            }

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

            public String getStock() {
                return stock;
            }

            public String getTotalScore() {
                return totalScore;
            }
        }
    }
}

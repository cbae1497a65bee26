/*
 * Lists collected goods; each entry is one item with its descriptive text, photo, price, stock,
 * sales and score, all kept as strings.
 */
package com.telvonia.nyhshopb.Response;

import java.util.List;

/**
 * 收藏的商品
 */
public class BarterCollectListResponse extends SupportResponse {
    /**
     * Null rather than empty when the reply has no data.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Every field is a String, including salesCount, stock and totalScore, so sorting or comparing
     * them needs parsing first; as text "10" sorts before "9".
     */
    public static class DataBean {
        private String details;
        private String id;
        private String mainPhoto;
        private String marketingCurrency;
        private String name;
        private String salesCount;
        private String state;
        private String stock;
        private String totalScore;

        public String getDetails() {
            return details;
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

        public String getSalesCount() {
            return salesCount;
        }

        public String getState() {
            return state;
        }

        public String getStock() {
            return stock;
        }

        public String getTotalScore() {
            return totalScore;
        }
    }
}

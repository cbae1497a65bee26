/*
 * Holds one page of goods: data wraps a list of entries, each an item's id, name, photo, details,
 * stock, score and review count. Its entry type is the base that BarterClassDetailsBean and
 * ClassGoodsListBean extend, so field changes here reach both.
 */
package com.telvonia.nyhshopb.Response;

import java.util.List;

/**
 * 商品列表(分页)
 */
public class ClassResponse extends SupportResponse {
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
            /**
             * The only int in the entry; an absent value reads as 0, and it differs from the
             * String marketingCurrency in BarterClassifyDetailResponse.
             */
            private int marketingCurrency;
            private String name;
            private String stock;
            private String totalScore;
            /**
             * Held as one string, not a list.
             */
            private String wantCategorys;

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

            public int getMarketingCurrency() {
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

            public String getWantCategorys() {
                return wantCategorys;
            }
        }
    }
}

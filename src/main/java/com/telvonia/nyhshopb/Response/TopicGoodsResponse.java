/*
 * Holds a list of topics, each with a name, subtitle, icon and type, plus its own goods under
 * getList(). Data flows from getData() to one DataBean per topic, then to one ListBean per good.
 * Unlike TopicGoodsRespose, it extends SupportResponse, keeps code as a String and stores stock
 * and marketingCurrency as Strings.
 */
package com.telvonia.nyhshopb.Response;

import java.util.List;

/**
 * 专题及其商品
 */
public class TopicGoodsResponse extends SupportResponse {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;
        private String subjectIcon;
        private String subjectId;
        private String subjectName;
        /**
         * subjectType is a raw String, and TopicGoodsRespose has no matching field.
         */
        private String subjectType;
        private String subTitle;

        public List<ListBean> getList() {
            return list;
        }

        public String getSubjectIcon() {
            return subjectIcon;
        }

        public String getSubjectId() {
            return subjectId;
        }

        public String getSubjectName() {
            return subjectName;
        }

        public String getSubjectType() {
            return subjectType;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public static class ListBean {
            private String id;
            private String mainPhoto;
            /**
             * marketingCurrency and stock are text here and are null when never set, whereas
             * TopicGoodsRespose uses ints for them.
             */
            private String marketingCurrency;
            private String name;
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

            public String getStock() {
                return stock;
            }
        }
    }
}

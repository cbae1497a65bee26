/*
 * Holds the same topic-and-goods shape as TopicGoodsResponse but stands alone, declaring its own
 * code, message and data instead of extending SupportResponse. Because code is an int, checks
 * compare numbers, and a code that was never set reads as 0 rather than null.
 */
package com.telvonia.nyhshopb.Response;

import java.util.List;

/**
 * 专题及其商品(code 为数字)
 */
public class TopicGoodsRespose {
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
        private List<ListBean> list;
        private String subjectName;
        private String subTitle;
        private String subjectIcon;
        /**
         * There is no subjectType here, unlike TopicGoodsResponse.DataBean.
         */
        private String subjectId;

        public List<ListBean> getList() {
            return list;
        }

        public String getSubjectName() {
            return subjectName;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public String getSubjectIcon() {
            return subjectIcon;
        }

        public String getSubjectId() {
            return subjectId;
        }

        public static class ListBean {
            private String id;
            private String mainPhoto;
            /**
             * marketingCurrency and stock are ints, so a value that was never set reads as 0 and
             * cannot be told apart from a real zero.
             */
            private int marketingCurrency;
            private String name;
            /**
             * state appears only in this variant's goods and has no counterpart in
             * TopicGoodsResponse.ListBean.
             */
            private String state;
            private int stock;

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

            public String getState() {
                return state;
            }

            public int getStock() {
                return stock;
            }
        }
    }
}

/*
 * Holds detail rows nested as page.list, each with a time, an order id, two int codes and a value.
 */
package com.telvonia.nyhshopb.bean;

import java.util.List;

/**
 * 冻结米额明细
 */
public class FeeDetailBean {
    /**
     * Null until filled; the rows are reached through getPage().getList().
     */
    private PageBean page;

    public PageBean getPage() {
        return page;
    }

    public static class PageBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String createTime;
            private String orderId;
            private int state;
            /**
             * state and type are plain ints with no named values in this bean.
             */
            private int type;
            /**
             * value is a String, so it must be parsed before any sum.
             */
            private String value;

            public String getCreateTime() {
                return createTime;
            }

            public String getOrderId() {
                return orderId;
            }

            public int getState() {
                return state;
            }

            public int getType() {
                return type;
            }

            public String getValue() {
                return value;
            }
        }
    }
}

/*
 * Read-only paged recharge history: code and message at the top, and a page whose list holds one
 * entry per recharge.
 */
package com.telvonia.nyhshopb.bean;

import java.util.List;

/**
 * 充值记录
 */
public class RechargeRecordBean {
    private int code;
    private String message;
    private PageBean page;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public PageBean getPage() {
        return page;
    }

    public static class PageBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * Each entry has channel, time and amount as text and payStatus as an int. The int reads 0
         * when absent, so a status of 0 looks the same as a missing status.
         */
        public static class ListBean {
            private String channel;
            private String createTime;
            private String money;
            private int payStatus;

            public String getChannel() {
                return channel;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getMoney() {
                return money;
            }

            public int getPayStatus() {
                return payStatus;
            }
        }
    }
}

/*
 * Holds a page of barter orders: page wraps a list of orders, each with ids, payment and refund
 * state, shop data and its own list of goods lines. Every nested class implements Serializable, so
 * one order with its goods lines can be written out whole, as the class comment's Intent use
 * requires.
 */
package com.telvonia.nyhshopb.Response;

import java.io.Serializable;
import java.util.List;

/**
 * 易物订单列表(分页)，一条订单可经 Intent 传递
 */
public class BarterOrderListResponse extends SupportResponse implements Serializable {
    /**
     * Null when the reply lacks a page, and its list can be null in turn.
     */
    private PageBean page;

    public PageBean getPage() {
        return page;
    }

    /**
     * Must stay Serializable; serializing the outer response descends into this object and throws
     * NotSerializableException otherwise.
     */
    public static class PageBean implements Serializable {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * One order; any new field must be Serializable or transient, and goodsEntityList's
         * runtime list class is written out with it.
         */
        public static class ListBean implements Serializable {
            /**
             * Kept as text, not boolean, so a check must compare against the string the reply
             * uses.
             */
            private String canRefund;
            /**
             * cash and currency are both strings; combining them into a total means parsing each.
             */
            private String cash;
            private String chargeId;
            private String commentState;
            private String currency;
            private List<GoodsEntityListBean> goodsEntityList;
            private String id;
            private String orderId;
            private String payStatus;
            private String recordId;
            private String shopId;
            private String shopName;
            private String writeOffCodeQrcode;

            public String getCanRefund() {
                return canRefund;
            }

            public String getCash() {
                return cash;
            }

            public String getChargeId() {
                return chargeId;
            }

            public String getCommentState() {
                return commentState;
            }

            public String getCurrency() {
                return currency;
            }

            public List<GoodsEntityListBean> getGoodsEntityList() {
                return goodsEntityList;
            }

            public String getId() {
                return id;
            }

            public String getOrderId() {
                return orderId;
            }

            public String getPayStatus() {
                return payStatus;
            }

            public String getRecordId() {
                return recordId;
            }

            public String getShopId() {
                return shopId;
            }

            public String getShopName() {
                return shopName;
            }

            public String getWriteOffCodeQrcode() {
                return writeOffCodeQrcode;
            }

            /**
             * One goods line; cashRate, goodsNum and goodsUniValent are all strings, so a line
             * total such as "3" times "20" is 60 only after parsing both.
             */
            public static class GoodsEntityListBean implements Serializable {
                private String goodsId;
                private String cashRate;
                private String deliveryType;
                private String goodsMainPhoto;
                private String goodsName;
                private String goodsNum;
                private String goodsType;
                private String goodsUniValent;

                public String getGoodsId() {
                    return goodsId;
                }

                public String getCashRate() {
                    return cashRate;
                }

                public String getDeliveryType() {
                    return deliveryType;
                }

                public String getGoodsMainPhoto() {
                    return goodsMainPhoto;
                }

                public String getGoodsName() {
                    return goodsName;
                }

                public String getGoodsNum() {
                    return goodsNum;
                }

                public String getGoodsType() {
                    return goodsType;
                }

                public String getGoodsUniValent() {
                    return goodsUniValent;
                }
            }
        }
    }
}

/*
 * Holds a paged list of orders, each with shop details, a total, a write-off code with its QR
 * image, and the goods it contains. Data flows from getPage().getList() to each ListBean, and from
 * each order's getGoodsEntityList() to its lines. Every nested class implements Serializable, so a
 * single order or the whole page can go through Java serialization.
 */
package com.telvonia.nyhshopb.Response;

import java.io.Serializable;
import java.util.List;

/**
 * 待评价/已完成订单(分页)
 */
public class YiJiaOrderListResponse extends SupportResponse implements Serializable {
    private PageBean page;

    public PageBean getPage() {
        return page;
    }

    public static class PageBean implements Serializable {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean implements Serializable {
            /**
             * commentState and payStatus are raw Strings, and their values are not defined in this
             * class.
             */
            private String commentState;
            private String createTime;
            private List<GoodsEntityListBean> goodsEntityList;
            private String orderId;
            private String payStatus;
            private String shopAddr;
            private String shopName;
            /**
             * shopSumMoney is stored as given and is not derived from the goods lines. Nothing
             * here multiplies goodsNum by goodsUniValent to check it.
             */
            private String shopSumMoney;
            private String shopTel;
            /**
             * writeOffCode and writeOffCodeQrcode are separate Strings, and nothing here derives
             * one from the other.
             */
            private String writeOffCode;
            private String writeOffCodeQrcode;

            public String getCommentState() {
                return commentState;
            }

            public String getCreateTime() {
                return createTime;
            }

            public List<GoodsEntityListBean> getGoodsEntityList() {
                return goodsEntityList;
            }

            public String getOrderId() {
                return orderId;
            }

            public String getPayStatus() {
                return payStatus;
            }

            public String getShopAddr() {
                return shopAddr;
            }

            public String getShopName() {
                return shopName;
            }

            public String getShopSumMoney() {
                return shopSumMoney;
            }

            public String getShopTel() {
                return shopTel;
            }

            public String getWriteOffCode() {
                return writeOffCode;
            }

            public String getWriteOffCodeQrcode() {
                return writeOffCodeQrcode;
            }

            public static class GoodsEntityListBean implements Serializable {
                /**
                 * deliveryType is an int and reads 0 when never set, while the other line fields
                 * are Strings.
                 */
                private int deliveryType;
                private String goodsId;
                private String goodsMainPhoto;
                private String goodsName;
                /**
                 * goodsNum and goodsUniValent are text, so a line total such as 2 × 9.90 = 19.80
                 * needs both values parsed first.
                 */
                private String goodsNum;
                private String goodsType;
                private String goodsUniValent;

                public int getDeliveryType() {
                    return deliveryType;
                }

                public String getGoodsId() {
                    return goodsId;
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

/*
 * Read-only response for a paid-order detail: an integer code, a message and a list of order
 * records. Each record nests its own goods list and one buyer address object, so a caller goes
 * through getData(), then an order's getGoodsEntityList() or getUserAddrEntity(). Nothing here
 * assigns a field, so numbers read 0 and references read null unless a reflective reader has
 * filled them.
 */
package com.telvonia.nyhshopb.bean;

import java.util.List;

/**
 * 支出订单详情
 */
public class PayOrderStatusDetialBean {
    private int code;
    /**
     * A list even for a single order; it may be null or empty, and nothing here supplies a
     * default, so check before indexing element 0.
     */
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
        /**
         * payStatus, createTime and freight are text, so any arithmetic on freight needs the
         * caller to parse it first.
         */
        private String payStatus;
        private String createTime;
        private String freight;
        private List<GoodsEntityListBean> goodsEntityList;
        private String message;
        private String orderId;
        private String shopAddr;
        private String shopName;
        private String shopTel;
        private UserAddrEntityBean userAddrEntity;
        private String writeOffCode;

        public String getPayStatus() {
            return payStatus;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getFreight() {
            return freight;
        }

        public List<GoodsEntityListBean> getGoodsEntityList() {
            return goodsEntityList;
        }

        public String getMessage() {
            return message;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getShopAddr() {
            return shopAddr;
        }

        public String getShopName() {
            return shopName;
        }

        public String getShopTel() {
            return shopTel;
        }

        public UserAddrEntityBean getUserAddrEntity() {
            return userAddrEntity;
        }

        public String getWriteOffCode() {
            return writeOffCode;
        }

        /**
         * One goods line: delivery type, count and unit price are ints, while photo, name and spec
         * are strings.
         */
        public static class GoodsEntityListBean {
            private int deliveryType;
            private String goodsMainPhoto;
            private String goodsName;
            private int goodsNum;
            private String goodsType;
            /**
             * Held as an int, so a fractional unit price cannot be represented in this field.
             */
            private int goodsUniValent;

            public int getDeliveryType() {
                return deliveryType;
            }

            public String getGoodsMainPhoto() {
                return goodsMainPhoto;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public int getGoodsNum() {
                return goodsNum;
            }

            public String getGoodsType() {
                return goodsType;
            }

            public int getGoodsUniValent() {
                return goodsUniValent;
            }
        }

        /**
         * Buyer contact with address, mobile and name strings; the whole object reads null when
         * the response has none.
         */
        public static class UserAddrEntityBean {
            private String address;
            private String mobile;
            private String name;

            public String getAddress() {
                return address;
            }

            public String getMobile() {
                return mobile;
            }

            public String getName() {
                return name;
            }
        }
    }
}

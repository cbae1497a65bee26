/*
 * Read-only refund and order detail: one data object carries money figures, delivery and refund
 * texts, shop facts, a goods list and a buyer address. A caller reads getData() first and then the
 * nested goods list or address; each level is null when missing. Several fields share names with
 * the paid-order detail holder but have different types, so the two holders cannot be swapped for
 * each other.
 */
package com.telvonia.nyhshopb.bean;

import java.util.List;

/**
 * 退款/订单详情
 */
public class TuiKuanXiangQingBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<GoodsEntityListBean> goodsEntityList;
        /**
         * cash and serviceFee are doubles, while currency and shopSumMoney are strings. Adding the
         * doubles needs no parsing (cash 10.5 plus serviceFee 0.5 gives 11.0), but combining them
         * with shopSumMoney means parsing it first.
         */
        private double cash;
        private String createTime;
        private String currency;
        private String deliveCompany;
        private String deliveOrder;
        /**
         * Here deliveryType is a string, but each goods line holds its own deliveryType as an int.
         */
        private String deliveryType;
        private String message;
        private String orderId;
        private String payStatus;
        /**
         * Refund reason, refund picture and reject message are separate strings, and each is null
         * when the response omits it.
         */
        private String refundMsg;
        private String refundPicture;
        private String rejectMsg;
        private double serviceFee;
        private String shopAddr;
        /**
         * An int that reads 0 when absent, unlike shopName and shopTel, which read null.
         */
        private int shopId;
        private String shopName;
        private String shopSumMoney;
        private String shopTel;
        private UserAddrEntityBean userAddrEntity;
        private String writeOffCode;

        public List<GoodsEntityListBean> getGoodsEntityList() {
            return goodsEntityList;
        }

        public double getCash() {
            return cash;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getCurrency() {
            return currency;
        }

        public String getDeliveCompany() {
            return deliveCompany;
        }

        public String getDeliveOrder() {
            return deliveOrder;
        }

        public String getDeliveryType() {
            return deliveryType;
        }

        public String getMessage() {
            return message;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getPayStatus() {
            return payStatus;
        }

        public String getRefundMsg() {
            return refundMsg;
        }

        public String getRefundPicture() {
            return refundPicture;
        }

        public String getRejectMsg() {
            return rejectMsg;
        }

        public double getServiceFee() {
            return serviceFee;
        }

        public String getShopAddr() {
            return shopAddr;
        }

        public int getShopId() {
            return shopId;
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

        public UserAddrEntityBean getUserAddrEntity() {
            return userAddrEntity;
        }

        public String getWriteOffCode() {
            return writeOffCode;
        }

        /**
         * A goods line whose count and unit price are strings, unlike the int versions in the
         * paid-order detail, so numeric work needs parsing; for example, "2" and "12.50" give
         * 25.00.
         */
        public static class GoodsEntityListBean {
            private int deliveryType;
            private String goodsMainPhoto;
            private String goodsName;
            private String goodsNum;
            private String goodsType;
            private String goodsUniValent;

            public int getDeliveryType() {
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

        /**
         * Buyer address, phone and name as strings; the whole object is null when the response
         * carries no address.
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

/*
 * Holds an order query result as a mutable value object: a top-level code, a message and one
 * DataBean, which in turn carries order, payment and shop fields and a list of GoodsEntityListBean
 * line items. Every field is private and is reached through a plain getter and setter pair that
 * has no checks and makes no copies. Each level's toString calls the next level's, so printing the
 * outer object prints the whole tree.
 */
package com.telvonia.nyhshopb.bean;

import java.util.List;

public class WriterOffOrderQueryBean {

    /**
     * Stays 0 until setCode is called, since an int field cannot be null.
     */
    private int code;
    /**
     * Null until setData is called; toString then prints data=null rather than failing, because
     * string concatenation turns a null reference into the text null.
     */
    private DataBean data;
    private String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Builds one line in which message is wrapped in single quotes and code and data are not, with
     * data expanded by DataBean.toString; for example code 1, message ok and no data gives
     * WriterOffOrderQueryBean{code=1, data=null, message='ok'}.
     */
    @Override
    public String toString() {
        return "WriterOffOrderQueryBean{" +
                "code=" + code +
                ", data=" + data +
                ", message='" + message + '\'' +
                '}';
    }

    /**
     * Static nested so it can be created without an outer instance; it has only the implicit
     * no-argument constructor, so every field starts at null or 0 and is filled through the
     * setters.
     */
    public static class DataBean {

        /**
         * Quoted in toString because it is a String; null until setRecordId runs.
         */
        private String recordId;
        /**
         * Many fields here are typed Object, so they accept a value of any type and a caller must
         * check and cast before using one; toString prints whatever that value's own toString
         * returns.
         */
        private Object userId;
        private Object chargeId;
        private Object orderType;
        private Object clientIp;
        private Object channel;
        private Object cash;
        private String message;
        private Object freight;
        private Object deliveryType;
        private Object userAddrId;
        /**
         * Typed String, unlike its Object neighbours, so it can be read and compared as text
         * without a cast.
         */
        private String payStatus;
        private Object marketingCurrency;
        private Object discount;
        private Object discountMoney;
        /**
         * Creation time is kept as a String while modifyTime is an Object, so the two cannot be
         * compared without converting one of them.
         */
        private String createTime;
        private Object modifyTime;
        private Object userAddrEntity;
        private String orderId;
        /**
         * shopId and shopSumMoney are int, so a value that was never set cannot be told apart from
         * a real 0.
         */
        private int shopId;
        private String shopName;
        private String shopAddr;
        private String shopTel;
        /**
         * Holds whole numbers only, and the sum is stored as given rather than computed from
         * goodsEntityList in this class.
         */
        private int shopSumMoney;
        /**
         * Stored as text, so characters such as leading zeros are kept exactly as given.
         */
        private String writeOffCode;
        /**
         * Null until setGoodsEntityList runs; an empty list prints as [] in toString.
         */
        private List<GoodsEntityListBean> goodsEntityList;

        public String getRecordId() {
            return recordId;
        }

        public void setRecordId(String recordId) {
            this.recordId = recordId;
        }

        public Object getUserId() {
            return userId;
        }

        public void setUserId(Object userId) {
            this.userId = userId;
        }

        public Object getChargeId() {
            return chargeId;
        }

        public void setChargeId(Object chargeId) {
            this.chargeId = chargeId;
        }

        public Object getOrderType() {
            return orderType;
        }

        public void setOrderType(Object orderType) {
            this.orderType = orderType;
        }

        public Object getClientIp() {
            return clientIp;
        }

        public void setClientIp(Object clientIp) {
            this.clientIp = clientIp;
        }

        public Object getChannel() {
            return channel;
        }

        public void setChannel(Object channel) {
            this.channel = channel;
        }

        public Object getCash() {
            return cash;
        }

        public void setCash(Object cash) {
            this.cash = cash;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public Object getFreight() {
            return freight;
        }

        public void setFreight(Object freight) {
            this.freight = freight;
        }

        public Object getDeliveryType() {
            return deliveryType;
        }

        public void setDeliveryType(Object deliveryType) {
            this.deliveryType = deliveryType;
        }

        public Object getUserAddrId() {
            return userAddrId;
        }

        public void setUserAddrId(Object userAddrId) {
            this.userAddrId = userAddrId;
        }

        public String getPayStatus() {
            return payStatus;
        }

        public void setPayStatus(String payStatus) {
            this.payStatus = payStatus;
        }

        public Object getMarketingCurrency() {
            return marketingCurrency;
        }

        public void setMarketingCurrency(Object marketingCurrency) {
            this.marketingCurrency = marketingCurrency;
        }

        public Object getDiscount() {
            return discount;
        }

        public void setDiscount(Object discount) {
            this.discount = discount;
        }

        public Object getDiscountMoney() {
            return discountMoney;
        }

        public void setDiscountMoney(Object discountMoney) {
            this.discountMoney = discountMoney;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public Object getModifyTime() {
            return modifyTime;
        }

        public void setModifyTime(Object modifyTime) {
            this.modifyTime = modifyTime;
        }

        public Object getUserAddrEntity() {
            return userAddrEntity;
        }

        public void setUserAddrEntity(Object userAddrEntity) {
            this.userAddrEntity = userAddrEntity;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public int getShopId() {
            return shopId;
        }

        public void setShopId(int shopId) {
            this.shopId = shopId;
        }

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public String getShopAddr() {
            return shopAddr;
        }

        public void setShopAddr(String shopAddr) {
            this.shopAddr = shopAddr;
        }

        public String getShopTel() {
            return shopTel;
        }

        public void setShopTel(String shopTel) {
            this.shopTel = shopTel;
        }

        public int getShopSumMoney() {
            return shopSumMoney;
        }

        public void setShopSumMoney(int shopSumMoney) {
            this.shopSumMoney = shopSumMoney;
        }

        public String getWriteOffCode() {
            return writeOffCode;
        }

        public void setWriteOffCode(String writeOffCode) {
            this.writeOffCode = writeOffCode;
        }

        /**
         * Returns the stored list itself, so adding or removing items through the result changes
         * this bean.
         */
        public List<GoodsEntityListBean> getGoodsEntityList() {
            return goodsEntityList;
        }

        /**
         * Keeps the caller's list reference without copying, so later changes the caller makes to
         * that list show through this bean.
         */
        public void setGoodsEntityList(List<GoodsEntityListBean> goodsEntityList) {
            this.goodsEntityList = goodsEntityList;
        }

        /**
         * Quotes only the String fields; Object and int fields are printed bare, and
         * goodsEntityList goes through List.toString, which calls GoodsEntityListBean.toString for
         * each item, giving output such as [GoodsEntityListBean{goodsName='a', ...}].
         */
        @Override
        public String toString() {
            return "DataBean{" +
                    "recordId='" + recordId + '\'' +
                    ", userId=" + userId +
                    ", chargeId=" + chargeId +
                    ", orderType=" + orderType +
                    ", clientIp=" + clientIp +
                    ", channel=" + channel +
                    ", cash=" + cash +
                    ", message='" + message + '\'' +
                    ", freight=" + freight +
                    ", deliveryType=" + deliveryType +
                    ", userAddrId=" + userAddrId +
                    ", payStatus='" + payStatus + '\'' +
                    ", marketingCurrency=" + marketingCurrency +
                    ", discount=" + discount +
                    ", discountMoney=" + discountMoney +
                    ", createTime='" + createTime + '\'' +
                    ", modifyTime=" + modifyTime +
                    ", userAddrEntity=" + userAddrEntity +
                    ", orderId='" + orderId + '\'' +
                    ", shopId=" + shopId +
                    ", shopName='" + shopName + '\'' +
                    ", shopAddr='" + shopAddr + '\'' +
                    ", shopTel='" + shopTel + '\'' +
                    ", shopSumMoney=" + shopSumMoney +
                    ", writeOffCode='" + writeOffCode + '\'' +
                    ", goodsEntityList=" + goodsEntityList +
                    '}';
        }

        /**
         * One line item of the order, static so it can be built on its own and placed in the outer
         * list; like the outer levels it has only the implicit constructor and plain accessors.
         */
        public static class GoodsEntityListBean {

            private String goodsName;
            /**
             * goodsNum and goodsUniValent are int and start at 0; no per-item total is computed in
             * this class.
             */
            private int goodsNum;
            private int goodsUniValent;
            private String goodsMainPhoto;
            private String goodsType;
            private int goodsId;
            /**
             * A freight value per item, separate from the order-level freight in DataBean; both
             * are Object, and this class never combines them.
             */
            private Object freight;

            public String getGoodsName() {
                return goodsName;
            }

            public void setGoodsName(String goodsName) {
                this.goodsName = goodsName;
            }

            public int getGoodsNum() {
                return goodsNum;
            }

            public void setGoodsNum(int goodsNum) {
                this.goodsNum = goodsNum;
            }

            public int getGoodsUniValent() {
                return goodsUniValent;
            }

            public void setGoodsUniValent(int goodsUniValent) {
                this.goodsUniValent = goodsUniValent;
            }

            public String getGoodsMainPhoto() {
                return goodsMainPhoto;
            }

            public void setGoodsMainPhoto(String goodsMainPhoto) {
                this.goodsMainPhoto = goodsMainPhoto;
            }

            public String getGoodsType() {
                return goodsType;
            }

            public void setGoodsType(String goodsType) {
                this.goodsType = goodsType;
            }

            public int getGoodsId() {
                return goodsId;
            }

            public void setGoodsId(int goodsId) {
                this.goodsId = goodsId;
            }

            public Object getFreight() {
                return freight;
            }

            public void setFreight(Object freight) {
                this.freight = freight;
            }

            /**
             * Quotes goodsName, goodsMainPhoto and goodsType; an item with nothing set prints as
             * GoodsEntityListBean{goodsName='null', goodsNum=0, goodsUniValent=0,
             * goodsMainPhoto='null', goodsType='null', goodsId=0, freight=null}.
             */
            @Override
            public String toString() {
                return "GoodsEntityListBean{" +
                        "goodsName='" + goodsName + '\'' +
                        ", goodsNum=" + goodsNum +
                        ", goodsUniValent=" + goodsUniValent +
                        ", goodsMainPhoto='" + goodsMainPhoto + '\'' +
                        ", goodsType='" + goodsType + '\'' +
                        ", goodsId=" + goodsId +
                        ", freight=" + freight +
                        '}';
            }
        }
    }
}

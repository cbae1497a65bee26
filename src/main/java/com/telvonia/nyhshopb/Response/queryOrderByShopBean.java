/*
 * Holds a shop's orders under getData().getList(), each carrying buyer contact, address, ids and
 * its goods under getType(). It does not extend SupportResponse: it declares its own String code
 * and has no top-level message. Instead, each ListBean carries its own message, which Gson fills
 * into messageX.
 */
package com.telvonia.nyhshopb.Response;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * 店铺订单
 */
public class queryOrderByShopBean {
    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String currency;
            @SerializedName("message")
            private String messageX;
            private String orderId;
            private String orderTime;
            private String shopId;
            /**
             * orderId and subOrderId are separate Strings, and neither is derived from the other
             * here.
             */
            private String subOrderId;
            private String totalGoods;
            /**
             * Each TypeBean in this list is one goods line, holding a name, count, unit price,
             * photo and typeName.
             */
            private List<TypeBean> type;
            private String userAddress;
            private String userMobile;
            private String userName;

            public String getCurrency() {
                return currency;
            }

            public String getMessageX() {
                return messageX;
            }

            public String getOrderId() {
                return orderId;
            }

            public String getOrderTime() {
                return orderTime;
            }

            public String getShopId() {
                return shopId;
            }

            public String getSubOrderId() {
                return subOrderId;
            }

            public String getTotalGoods() {
                return totalGoods;
            }

            public List<TypeBean> getType() {
                return type;
            }

            public String getUserAddress() {
                return userAddress;
            }

            public String getUserMobile() {
                return userMobile;
            }

            public String getUserName() {
                return userName;
            }

            public static class TypeBean {
                /**
                 * deliveType is an int, so it reads 0 when never set.
                 */
                private int deliveType;
                private String goodsName;
                /**
                 * goodsNum and goodsUnivalent are text, so for example "3" and "5.00" must be
                 * parsed before they give a line total of 15.00.
                 */
                private String goodsNum;
                private String goodsUnivalent;
                private String mainPhoto;
                private String typeName;

                public int getDeliveType() {
                    return deliveType;
                }

                public String getGoodsName() {
                    return goodsName;
                }

                public String getGoodsNum() {
                    return goodsNum;
                }

                public String getGoodsUnivalent() {
                    return goodsUnivalent;
                }

                public String getMainPhoto() {
                    return mainPhoto;
                }

                public String getTypeName() {
                    return typeName;
                }
            }
        }
    }
}

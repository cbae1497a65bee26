/*
 * Describes one order opened from the message centre: data holds the order's ids, status, time,
 * money and shop contact fields plus a list of its goods lines. Every value, money included, is a
 * string, and the JSON key "message" lands in messageX.
 */
package com.telvonia.nyhshopb.Response;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * 消息中心里的订单详情
 */
public class BarterMessageOrderDetailResponse extends SupportResponse {
    /**
     * Null when the reply has no data; every nested value is then unreachable, so callers check
     * this first.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String payStatus;
        private String createTime;
        private String freight;
        /**
         * One GoodsEntityListBean per line item; null when the key is missing, which differs from
         * an empty list.
         */
        private List<GoodsEntityListBean> goodsEntityList;
        /**
         * Gson maps the key "message" onto messageX; the Java name can change as long as the
         * annotation keeps the key.
         */
        @SerializedName("message")
        private String messageX;
        private String orderId;
        private String shopAddr;
        private String shopName;
        /**
         * Shop total as text; summing or formatting it needs parsing, and it is null if absent.
         */
        private String shopSumMoney;
        private String shopTel;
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

        public String getMessageX() {
            return messageX;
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

        public String getShopSumMoney() {
            return shopSumMoney;
        }

        public String getShopTel() {
            return shopTel;
        }

        public String getWriteOffCode() {
            return writeOffCode;
        }

        /**
         * A line item: count and unit price are both strings, so a line total such as goodsNum "2"
         * times goodsUniValent "15" gives 30 only after parsing each.
         */
        public static class GoodsEntityListBean {
            private String goodsMainPhoto;
            private String goodsName;
            private String goodsNum;
            private String goodsType;
            private String goodsUniValent;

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

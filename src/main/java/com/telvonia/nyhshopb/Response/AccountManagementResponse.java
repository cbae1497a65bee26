/*
 * Holds the account page reply: a string status code plus one DataBean with the account's profile,
 * balances and counts, all read through getters only.
 */
package com.telvonia.nyhshopb.Response;

/**
 * 账户管理页：头像、用户名、手机号、米额/冻结值、店铺与商品数
 */
public class AccountManagementResponse {
    /**
     * Kept as a String, unlike BannerBean's int code, so callers compare it as text.
     */
    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Every field here is a String, including the counts and values, so a caller doing arithmetic
     * must parse them and handle null when a key was absent.
     */
    public static class DataBean {
        private String coinsValue;
        private String evaCount;
        private String freezeValue;
        private String goodsCount;
        private String mobile;
        private String portrait;
        private String shopCount;
        private String shopId;
        private String username;

        public String getCoinsValue() {
            return coinsValue;
        }

        public String getEvaCount() {
            return evaCount;
        }

        public String getFreezeValue() {
            return freezeValue;
        }

        public String getGoodsCount() {
            return goodsCount;
        }

        public String getMobile() {
            return mobile;
        }

        public String getPortrait() {
            return portrait;
        }

        public String getShopCount() {
            return shopCount;
        }

        public String getShopId() {
            return shopId;
        }

        public String getUsername() {
            return username;
        }
    }
}

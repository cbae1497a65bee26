/*
 * Holds the user data returned on register or login, inside mData: userId, username, mobile, sex,
 * portrait, describe, userMark, shopId and token. All are strings with no setters. Any code that
 * keeps the token for later requests has to copy it out of this object.
 */
package com.telvonia.nyhshopb.Response;

/**
 * 注册/登录返回的用户信息
 */
public class RegisterResponse extends SupportResponse {
    private mData data;

    public mData getData() {
        return data;
    }

    public static class mData {
        private String describe;
        private String mobile;
        private String portrait;
        private String sex;
        private String shopId;
        private String token;
        private String userId;
        private String userMark;
        private String username;

        public String getDescribe() {
            return describe;
        }

        public String getMobile() {
            return mobile;
        }

        public String getPortrait() {
            return portrait;
        }

        public String getSex() {
            return sex;
        }

        public String getShopId() {
            return shopId;
        }

        public String getToken() {
            return token;
        }

        public String getUserId() {
            return userId;
        }

        public String getUserMark() {
            return userMark;
        }

        public String getUsername() {
            return username;
        }
    }
}

/*
 * Holds a user review list. Each entry has content, a photo, a creation time, an evaluateId, the
 * shop's reply and a float score, with the reviewer's name and portrait nested in UserInfoBean.
 * All values are read-only after deserialization.
 */
package com.telvonia.nyhshopb.Response;

import java.util.List;

/**
 * 用户评价列表
 */
public class EvakuateListResponse extends SupportResponse {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String shopReply;
        private String content;
        private String creationTime;
        private String evaluateId;
        private String photo;
        /**
         * score is a float, unlike the string fields around it. A missing score reads as 0.0
         * rather than null, so it cannot be told apart from a real zero.
         */
        private float score;
        /**
         * userInfo is null when the entry has no userInfo object, so check it before reading the
         * name or portrait.
         */
        private UserInfoBean userInfo;

        public String getShopReply() {
            return shopReply;
        }

        public String getContent() {
            return content;
        }

        public String getCreationTime() {
            return creationTime;
        }

        public String getEvaluateId() {
            return evaluateId;
        }

        public String getPhoto() {
            return photo;
        }

        public float getScore() {
            return score;
        }

        public UserInfoBean getUserInfo() {
            return userInfo;
        }

        public static class UserInfoBean {
            private String portrait;
            private String userName;

            public String getPortrait() {
                return portrait;
            }

            public String getUserName() {
                return userName;
            }
        }
    }
}

/*
 * Describes one bill: data joins the payment record, the paying user and a list of evaluations,
 * each a separate nested object. All money, time, status and score values are strings, so callers
 * parse them before computing or comparing.
 */
package com.telvonia.nyhshopb.Response;

import java.util.List;

/**
 * 买单详情：支付记录、用户与评价
 */
public class BillDetailResponse extends SupportResponse {
    /**
     * Null when the reply has no data; payRecord, user and evaluate can each be null independently
     * inside it.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * A list, so zero, one or several evaluations can arrive; a caller must handle both empty
         * and null.
         */
        private List<EvaluateBean> evaluate;
        private PayRecordBean payRecord;
        private UserBean user;

        public List<EvaluateBean> getEvaluate() {
            return evaluate;
        }

        public PayRecordBean getPayRecord() {
            return payRecord;
        }

        public UserBean getUser() {
            return user;
        }

        /**
         * The snake_case names creation_time and env_score carry no SerializedName, so Gson binds
         * them to keys spelled exactly so; renaming them changes the keys they bind to.
         */
        public static class EvaluateBean {
            private String content;
            private String creation_time;
            private String env_score;
            private String photo;
            private String userName;
            private String userPhoto;

            public String getContent() {
                return content;
            }

            public String getCreation_time() {
                return creation_time;
            }

            public String getEnv_score() {
                return env_score;
            }

            public String getPhoto() {
                return photo;
            }

            public String getUserName() {
                return userName;
            }

            public String getUserPhoto() {
                return userPhoto;
            }
        }

        /**
         * Payment record: money is a string, so "12.50" needs parsing before arithmetic, and
         * channel and payStatus are compared as text.
         */
        public static class PayRecordBean {
            private String channel;
            private String createTime;
            private String money;
            private String payStatus;
            private String recordId;
            private String shopName;
            private String shopPhoto;

            public String getChannel() {
                return channel;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getMoney() {
                return money;
            }

            public String getPayStatus() {
                return payStatus;
            }

            public String getRecordId() {
                return recordId;
            }

            public String getShopName() {
                return shopName;
            }

            public String getShopPhoto() {
                return shopPhoto;
            }
        }

        /**
         * The paying user's display name and photo, separate from each evaluation's own userName
         * and userPhoto.
         */
        public static class UserBean {
            private String userName;
            private String userPhoto;

            public String getUserName() {
                return userName;
            }

            public String getUserPhoto() {
                return userPhoto;
            }
        }
    }
}

/*
 * Holds a shop's staff as a list of DataBean, each pairing a user with a role through roleId and
 * roleName. Both the outer class and DataBean are Serializable, so the whole list can go through
 * Java serialization.
 */
package com.telvonia.nyhshopb.Response;

import java.io.Serializable;
import java.util.List;

/**
 * 员工列表
 */
public class StaffListResponse extends SupportResponse implements Serializable {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String createTime;
        private String mobile;
        private String portrait;
        private String roleId;
        private String roleName;
        private String shopId;
        private String userId;
        private String userName;

        public String getCreateTime() {
            return createTime;
        }

        public String getMobile() {
            return mobile;
        }

        public String getPortrait() {
            return portrait;
        }

        public String getRoleId() {
            return roleId;
        }

        public String getRoleName() {
            return roleName;
        }

        public String getShopId() {
            return shopId;
        }

        /**
         * This is the only setter in the class: shopId can be reassigned after the data is read,
         * while every other field keeps its loaded value.
         */
        public void setShopId(String shopId) {
            this.shopId = shopId;
        }

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }
    }
}

/*
 * Lists staff roles, each a roleId paired with a display roleName, read through getData(). The
 * list is null when it was never set.
 */
package com.telvonia.nyhshopb.Response;

import java.util.List;

/**
 * 员工角色
 */
public class StaffRoleListResponse extends SupportResponse {
    private List<mData> data;

    public List<mData> getData() {
        return data;
    }

    public static class mData {
        private String roleName;
        private String roleId;

        public String getRoleName() {
            return roleName;
        }

        public String getRoleId() {
            return roleId;
        }
    }
}

package com.telvonia.nyhshopb.Response;

import java.util.List;

/**
 * 员工角色
 */
public class StaffRoleListResponse {
    private String code;
    private List<mData> data;
    private String message;

    public String getCode() {
        return code;
    }

    public List<mData> getData() {
        return data;
    }

    public String getMessage() {
        return message;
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

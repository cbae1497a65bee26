package com.telvonia.nyhshopb.Response;

/**
 * 修改员工角色的返回，data 为 "true"/"false"
 */
public class ChangeStaffRoleResponse {
    private String code;
    private String message;
    private String data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String isData() {
        return data;
    }
}

/*
 * Reports a staff role change, carrying its result as a raw string in data.
 */
package com.telvonia.nyhshopb.Response;

/**
 * 修改员工角色的返回，data 为 "true"/"false"
 */
public class ChangeStaffRoleResponse extends SupportResponse {
    private String data;

    /**
     * Returns a String, not a boolean, despite the is prefix.
     */
    public String isData() {
        return data;
    }
}

/*
 * Holds only a string code; there is no separate amount field here.
 */
package com.telvonia.nyhshopb.Response;

/**
 * 米额查询
 */
public class MiValueResponse {
    private String code;

    public String getCode() {
        return code;
    }
}

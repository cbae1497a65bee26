package com.telvonia.nyhshopb.Response;

/**
 * 只有状态码和提示的返回，code 为 "1" 表示成功
 */
public class SupportResponse {
    private String code;
    private String message;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}

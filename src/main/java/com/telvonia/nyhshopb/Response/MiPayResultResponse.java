package com.telvonia.nyhshopb.Response;

/**
 * 米额支付结果，code 为数字(1 成功，0 米额不足)
 */
public class MiPayResultResponse {
    private int code;

    public int getCode() {
        return code;
    }
}

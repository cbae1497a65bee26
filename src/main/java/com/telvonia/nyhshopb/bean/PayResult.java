/*
 * Copies two entries of a string map into fields at construction and never changes them afterward.
 */
package com.telvonia.nyhshopb.bean;

import java.util.Map;

/**
 * 支付宝支付返回的结果表：resultStatus 为状态码("9000" 成功)，result 为同步返回的信息
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        // A null map leaves both fields null, so toString() then gives "resultStatus=null,
        // result=null".
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "resultStatus=" + resultStatus + ", result=" + result;
    }
}

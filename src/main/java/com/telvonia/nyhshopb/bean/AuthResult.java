/*
 * Reads an authorization result map: resultStatus is copied as is, and resultCode is picked out of
 * the result string by splitting it into key=value pairs. A missing map or a missing result entry
 * leaves the fields null.
 */
package com.telvonia.nyhshopb.bean;

import java.util.Map;

/**
 * 支付宝授权返回的结果表：resultStatus 为状态码，resultCode 取自 result 串里的 result_code
 */
public class AuthResult {
    private String resultStatus;
    private String resultCode;

    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        String result = rawResult.get("result");
        if (result == null) {
            return;
        }
        // result 形如 k1=v1&k2=v2，值可能带引号
        for (String pair : result.split("&")) {
            // A pair with no '=', or with '=' at its start, has no key and is skipped.
            int i = pair.indexOf('=');
            if (i > 0 && "result_code".equals(pair.substring(0, i))) {
                String v = pair.substring(i + 1);
                // With removeBrackets, the value "X" with its surrounding quotes becomes X; a lone
                // quote is kept because the length must be at least 2.
                if (removeBrackets && v.length() >= 2 && v.startsWith("\"") && v.endsWith("\"")) {
                    v = v.substring(1, v.length() - 1);
                }
                // If result_code appears more than once, the last pair wins.
                resultCode = v;
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return resultCode;
    }
}

/*
 * Base class that other response classes extend to share the code and message fields. It has no
 * setters, so nothing in it changes those values.
 */
package com.telvonia.nyhshopb.Response;

import java.io.Serializable;

/**
 * 只有状态码和提示的返回，code 为 "1" 表示成功
 */
public class SupportResponse implements Serializable {
    private String code;
    private String message;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}

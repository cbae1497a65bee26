package com.telvonia.nyhshopb.Response;

/**
 * 短信验证码
 */
public class CodeResponse {
    private String code;
    private DataBean data;
    private String message;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public static class DataBean {
        private String vercode;

        public String getVercode() {
            return vercode;
        }
    }
}

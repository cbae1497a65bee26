package com.telvonia.nyhshopb.Response;

/**
 * 融云 token
 */
public class RongYunTokenResponse {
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
        private String token;

        public String getToken() {
            return token;
        }
    }
}

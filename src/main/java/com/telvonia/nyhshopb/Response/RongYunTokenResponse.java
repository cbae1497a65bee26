/*
 * Holds the RongYun token in data; getData returns null when the reply has no data object.
 */
package com.telvonia.nyhshopb.Response;

/**
 * 融云 token
 */
public class RongYunTokenResponse extends SupportResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String token;

        public String getToken() {
            return token;
        }
    }
}

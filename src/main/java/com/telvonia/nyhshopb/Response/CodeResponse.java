/*
 * Wraps the verification-code reply. data holds one vercode string, and getData returns null when
 * the reply has no data object.
 */
package com.telvonia.nyhshopb.Response;

/**
 * 短信验证码
 */
public class CodeResponse extends SupportResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String vercode;

        public String getVercode() {
            return vercode;
        }
    }
}

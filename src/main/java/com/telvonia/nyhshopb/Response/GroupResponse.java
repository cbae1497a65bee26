package com.telvonia.nyhshopb.Response;

/**
 * 新建商品分组的返回
 */
public class GroupResponse {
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
        private String id;

        public String getId() {
            return id;
        }
    }
}

/*
 * Holds the reply to creating a product group. data carries only the group's string id.
 */
package com.telvonia.nyhshopb.Response;

/**
 * 新建商品分组的返回
 */
public class GroupResponse extends SupportResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String id;

        public String getId() {
            return id;
        }
    }
}

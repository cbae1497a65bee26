/*
 * Holds a product type list with an int code. Each entry has an int id and a title, and absent
 * ints read as 0.
 */
package com.telvonia.nyhshopb.Response;

import java.util.List;

/**
 * 商品类型
 */
public class QueryGoodsTypesResponse {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String title;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }
    }
}

/*
 * Holds a subcategory list with an int code and, per entry, an icon address, a title and an int
 * id. There are no setters, so absent keys read back as null or 0.
 */
package com.telvonia.nyhshopb.Response;

import java.util.List;

/**
 * 子分类及图标
 */
public class ContentBean {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String iconAddress;
        private String title;
        private int id;

        public String getIconAddress() {
            return iconAddress;
        }

        public String getTitle() {
            return title;
        }

        public int getId() {
            return id;
        }
    }
}

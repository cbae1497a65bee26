/*
 * Holds a category list reply. It has an int code, an optional message, and categories that each
 * carry an int id, a string parentId, a title and an icon address. There are no setters, so fields
 * are filled only by reflection or deserialization. Absent keys read as null, or as 0 for the
 * ints.
 */
package com.telvonia.nyhshopb.Response;

import java.util.List;

/**
 * 分类及其图标(code 为数字)
 */
public class ClasszBean {
    private int code;
    private List<DataBean> data;
    private String message;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public static class DataBean {
        private int id;
        /**
         * parentId is a String while id is an int, so matching a child to its parent needs a
         * conversion such as String.valueOf(id).
         */
        private String parentId;
        private String title;
        private String iconAddress;

        public int getId() {
            return id;
        }

        public String getParentId() {
            return parentId;
        }

        public String getTitle() {
            return title;
        }

        public String getIconAddress() {
            return iconAddress;
        }
    }
}

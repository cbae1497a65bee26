/*
 * Holds a category name list whose entries carry a title, an int id and a select flag. select is
 * the only writable field, so the screen can mark entries while the rest stays as deserialized.
 */
package com.telvonia.nyhshopb.Response;

import java.util.List;

/**
 * 分类名称，select 记录界面上的选中
 */
public class ClasszNameBean {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String title;
        /**
         * select starts false. Nothing here clears the other entries when one is set, so keeping a
         * single choice is up to the caller.
         */
        private boolean select;
        private int id;

        public String getTitle() {
            return title;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public int getId() {
            return id;
        }
    }
}

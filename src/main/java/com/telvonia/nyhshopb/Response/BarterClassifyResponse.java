/*
 * Holds the first-level category list; each category carries an id and title plus a select flag
 * that, alone among the fields, has a setter. All levels are Serializable so the list can be
 * passed whole.
 */
package com.telvonia.nyhshopb.Response;

import java.io.Serializable;
import java.util.List;

/**
 * 易物一级分类，select 记录界面上的选中
 */
public class BarterClassifyResponse extends SupportResponse implements Serializable {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String id;
        private String title;
        /**
         * Starts false; the type keeps no single-selection rule, so callers clear the other
         * entries themselves when one is set.
         */
        private boolean select;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}

package com.telvonia.nyhshopb.Response;

import java.io.Serializable;
import java.util.List;

/**
 * 易物一级分类，select 记录界面上的选中
 */
public class BarterClassifyResponse implements Serializable {
    private String code;
    private List<DataBean> data;
    private String message;

    public String getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public static class DataBean implements Serializable {
        private String id;
        private String title;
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

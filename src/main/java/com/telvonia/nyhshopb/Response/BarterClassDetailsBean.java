/*
 * Wraps a list of goods entries under data, with no status code field; its entry type reuses
 * ClassResponse's goods entry fields unchanged.
 */
package com.telvonia.nyhshopb.Response;

import java.util.List;

/**
 * 分类下的商品列表
 */
public class BarterClassDetailsBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /** 与 ClassResponse.DataBean.ListBean 同一结构 */
        public static class ListBean extends ClassResponse.DataBean.ListBean {
        }
    }
}

/*
 * Read-only store search result: data holds a list whose entries reuse the collected-shop entry
 * type unchanged, so they expose the same getters.
 */
package com.telvonia.nyhshopb.bean;

import java.util.List;

/**
 * 店铺搜索结果
 */
public class StoregoodsListBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /** 与 StoreSouCangBean.PageBean.ListBean 同一结构 */
        public static class ListBean extends StoreSouCangBean.PageBean.ListBean {
        }
    }
}

/*
 * Holds a list of banner entries, each with only an icon address.
 */
package com.telvonia.nyhshopb.bean;

import java.util.List;

/**
 * 店铺列表页轮播图
 */
public class BannerListBean {
    /**
     * Stays null unless filled, so check it before iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String iconAddr;

        public String getIconAddr() {
            return iconAddr;
        }
    }
}

/*
 * Holds a category list where each entry has an integer id and a title; it has only getters, so
 * its values must be written by reflection.
 */
package com.telvonia.nyhshopb.bean;

import java.util.List;

/**
 * 一级/二级分类
 */
public class FirstFeiLeiBean {
    private List<DataBean> data;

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

/*
 * Holds a list of opened cities, each with a string id and name. There is no code field, so
 * success cannot be read from this type.
 */
package com.telvonia.nyhshopb.Response;

import java.util.List;

/**
 * 已开通城市
 */
public class GetopenedcitylistBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}

/*
 * Holds one level of the province, city and county tree. Each entry has an id, name, parentId,
 * depth and sort, all as strings. sort is text, so ordering by it without parsing would put "10"
 * before "2".
 */
package com.telvonia.nyhshopb.Response;

import java.util.List;

/**
 * 省市区县列表(按 parentId 取下一级)
 */
public class SelectCityResponse extends SupportResponse {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String depth;
        private String id;
        private String name;
        private String parentId;
        private String sort;

        public String getDepth() {
            return depth;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getParentId() {
            return parentId;
        }

        public String getSort() {
            return sort;
        }
    }
}

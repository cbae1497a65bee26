/*
 * Holds search history as a list of entries that carry only a name, with no code field.
 */
package com.telvonia.nyhshopb.Response;

import java.util.List;

/**
 * 搜索历史
 */
public class SearchHistoryResponse {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String name;

        public String getName() {
            return name;
        }
    }
}

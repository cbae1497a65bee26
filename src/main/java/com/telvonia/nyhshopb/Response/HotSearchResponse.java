/*
 * Holds hot search words: a string code and a list stored under the key page, with each entry
 * holding just a name.
 */
package com.telvonia.nyhshopb.Response;

import java.util.List;

/**
 * 热门搜索词
 */
public class HotSearchResponse {
    private String code;
    private List<PageBean> page;

    public String getCode() {
        return code;
    }

    public List<PageBean> getPage() {
        return page;
    }

    public static class PageBean {
        private String name;

        public String getName() {
            return name;
        }
    }
}

/*
 * Holds a string status code and a list of banks, each reduced to a single name string.
 */
package com.telvonia.nyhshopb.Response;

import java.util.List;

/**
 * 可选银行列表
 */
public class BankListResponse {
    private String code;
    /**
     * Null when absent from the reply; entries carry only names, no ids.
     */
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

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

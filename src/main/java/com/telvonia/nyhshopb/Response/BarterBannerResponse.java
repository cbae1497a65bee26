/*
 * Same entry shape as BannerBean, an address and a value per banner, but declares no code or
 * message of its own and extends SupportResponse instead.
 */
package com.telvonia.nyhshopb.Response;

import java.util.List;

/**
 * 易物轮播图
 */
public class BarterBannerResponse extends SupportResponse {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String address;
        private String value;

        public String getAddress() {
            return address;
        }

        public String getValue() {
            return value;
        }
    }
}

/*
 * A read-only page of shop entries with the same outer shape as the hot-shop holder, but each
 * entry also carries a company name, a main photo and a shop name.
 */
package com.telvonia.nyhshopb.bean;

import java.util.List;

/**
 * 热门店铺
 */
public class RenMenDianPuBean {
    private PageBean page;

    public PageBean getPage() {
        return page;
    }

    public static class PageBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            /**
             * An int that reads 0 when the entry omits it, which looks the same as a real id of 0.
             */
            private int autId;
            private String cpLogo;
            private String cpName;
            private String mainPhoto;
            private String shopName;

            public int getAutId() {
                return autId;
            }

            public String getCpLogo() {
                return cpLogo;
            }

            public String getCpName() {
                return cpName;
            }

            public String getMainPhoto() {
                return mainPhoto;
            }

            public String getShopName() {
                return shopName;
            }
        }
    }
}

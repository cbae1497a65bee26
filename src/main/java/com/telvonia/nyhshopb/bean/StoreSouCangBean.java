/*
 * Read-only page of collected shops; the store search result holder reuses its entry type through
 * inheritance.
 */
package com.telvonia.nyhshopb.bean;

import java.util.List;

/**
 * 收藏的店铺
 */
public class StoreSouCangBean {
    private PageBean page;

    public PageBean getPage() {
        return page;
    }

    public static class PageBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * An entry with an int autId, a double score and strings for logo, company name,
         * description, distance and sales. Adding or renaming a field here changes the search
         * result entries too.
         */
        public static class ListBean {
            private int autId;
            private String cpLogo;
            private String cpName;
            private String detal;
            private String distance;
            private String salesCount;
            /**
             * Reads 0.0 when the entry omits it, the same as a real zero rating.
             */
            private double score;

            public int getAutId() {
                return autId;
            }

            public String getCpLogo() {
                return cpLogo;
            }

            public String getCpName() {
                return cpName;
            }

            public String getDetal() {
                return detal;
            }

            public String getDistance() {
                return distance;
            }

            public String getSalesCount() {
                return salesCount;
            }

            public double getScore() {
                return score;
            }
        }
    }
}

package com.telvonia.nyhshopb.bean;

import java.util.List;

/**
 * 店铺搜索结果
 */
public class StoregoodsListBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String autId;
            private String cpLogo;
            private String cpName;
            private String detal;
            private String distance;
            private String salesCount;
            private double score;

            public String getAutId() {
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

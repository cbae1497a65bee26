/*
 * Feeds the order confirmation page: page holds a list of entries, each joining a list of goods, a
 * list of order amounts and one delivery address. The goods and order lists are separate, so
 * nothing in the types pairs a GoodsBean with a particular OrderBean.
 */
package com.telvonia.nyhshopb.Response;

import java.util.List;

/**
 * 确认订单页：商品、金额与收货地址
 */
public class BarterSubOrderDetailResponse extends SupportResponse {
    /**
     * Null when the reply has no page; the list and each nested list can be null independently.
     */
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
            private List<GoodsBean> goods;
            private List<OrderBean> order;
            /**
             * One address object per entry, not a list; null if the reply omits it.
             */
            private UserAddrBean userAddr;

            public List<GoodsBean> getGoods() {
                return goods;
            }

            public List<OrderBean> getOrder() {
                return order;
            }

            public UserAddrBean getUserAddr() {
                return userAddr;
            }

            public static class GoodsBean {
                private String cpName;
                private String mainPhoto;
                private String mc;

                public String getCpName() {
                    return cpName;
                }

                public String getMainPhoto() {
                    return mainPhoto;
                }

                public String getMc() {
                    return mc;
                }
            }

            /**
             * amount and money are both strings; any sum over the order list needs each entry
             * parsed first.
             */
            public static class OrderBean {
                private String amount;
                private String money;

                public String getAmount() {
                    return amount;
                }

                public String getMoney() {
                    return money;
                }
            }

            public static class UserAddrBean {
                private String address;
                private String mobile;
                private String name;
                private String pcc;

                public String getAddress() {
                    return address;
                }

                public String getMobile() {
                    return mobile;
                }

                public String getName() {
                    return name;
                }

                public String getPcc() {
                    return pcc;
                }
            }
        }
    }
}

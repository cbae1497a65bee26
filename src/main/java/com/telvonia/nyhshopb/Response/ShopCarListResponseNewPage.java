/*
 * Models a cart page as a list of shops, each with its own cart lines, and also holds the checkbox
 * state that the screen writes back through setters. Data flows from the page to one ListBean per
 * shop, and then to one CartsBean per cart line. Every nested class implements Serializable,
 * because Java serialization requires that of every object in the tree.
 */
package com.telvonia.nyhshopb.Response;

import java.io.Serializable;
import java.util.List;

/**
 * 购物车(按店铺分组)，select/select_shop 记录界面上的勾选
 */
public class ShopCarListResponseNewPage extends SupportResponse implements Serializable {
    private PageBean page;

    public PageBean getPage() {
        return page;
    }

    public static class PageBean implements Serializable {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean implements Serializable {
            private List<CartsBean> carts;
            private String shopId;
            private String shopName;
            /**
             * This is the shop-level flag and is false until set. Nothing here keeps it in step
             * with the select flags of the shop's carts, so code that toggles one must also update
             * the other.
             */
            private boolean select_shop;

            public List<CartsBean> getCarts() {
                return carts;
            }

            /**
             * Replaces the list reference outright. Select flags live on each CartsBean, so after
             * the call they follow whichever objects the new list holds.
             */
            public void setCarts(List<CartsBean> carts) {
                this.carts = carts;
            }

            public String getShopId() {
                return shopId;
            }

            public String getShopName() {
                return shopName;
            }

            public boolean isSelect_shop() {
                return select_shop;
            }

            public void setSelect_shop(boolean select_shop) {
                this.select_shop = select_shop;
            }

            public static class CartsBean implements Serializable {
                private String cashRate;
                private int deliveryType;
                private String goodsName;
                private String goodsType;
                private String id;
                private String itemId;
                private String mainPhoto;
                private String price;
                /**
                 * purchaseCount and purchaseLimit are ints, as is deliveryType, so a value that
                 * was never set reads as 0.
                 */
                private int purchaseCount;
                private int purchaseLimit;
                /**
                 * quantity is a String, and setQuantity stores whatever it is given, with no check
                 * against stock or purchaseLimit. Callers must parse and bound the value
                 * themselves.
                 */
                private String quantity;
                private String shopId;
                private String state;
                private String stock;
                /**
                 * This is the checkbox state of one cart line and stays false until setSelect is
                 * called.
                 */
                private boolean select;
                private String typeId;

                public String getCashRate() {
                    return cashRate;
                }

                public int getDeliveryType() {
                    return deliveryType;
                }

                public String getGoodsName() {
                    return goodsName;
                }

                public String getGoodsType() {
                    return goodsType;
                }

                public String getId() {
                    return id;
                }

                public String getItemId() {
                    return itemId;
                }

                public String getMainPhoto() {
                    return mainPhoto;
                }

                public String getPrice() {
                    return price;
                }

                public int getPurchaseCount() {
                    return purchaseCount;
                }

                public int getPurchaseLimit() {
                    return purchaseLimit;
                }

                public String getQuantity() {
                    return quantity;
                }

                public void setQuantity(String quantity) {
                    this.quantity = quantity;
                }

                public String getShopId() {
                    return shopId;
                }

                public String getState() {
                    return state;
                }

                public String getStock() {
                    return stock;
                }

                public boolean isSelect() {
                    return select;
                }

                public void setSelect(boolean select) {
                    this.select = select;
                }

                public String getTypeId() {
                    return typeId;
                }
            }
        }
    }
}

/*
 * Holds a goods record read when editing: one BarterGoodsBean with text fields, a category id and
 * a list of GoodsTypeBean entries. The classes only expose getters; nothing in them sets or checks
 * a field.
 */
package com.telvonia.nyhshopb.bean;

import java.util.List;

/**
 * 编辑商品时读取的商品信息
 */
public class BartergoodsInfoBean {
    private BarterGoodsBean barterGoods;

    public BarterGoodsBean getBarterGoods() {
        return barterGoods;
    }

    public static class BarterGoodsBean {
        /**
         * categoryId is an int, but parentCategoryId below is a String, so the two need different
         * handling when compared.
         */
        private int categoryId;
        private String categoryName;
        private String deliveType;
        private String details;
        private String goodsCheckMsg;
        private String goodsPhoto;
        /**
         * One entry per goods type; null unless filled.
         */
        private List<GoodsTypeBean> goodsType;
        private String mainPhoto;
        private String name;
        private String parentCategoryId;
        private String parentCategoryName;
        /**
         * goodsPhoto, mainPhoto and pictures are all plain Strings, and the bean does no splitting
         * of them.
         */
        private String pictures;
        private String state;

        public int getCategoryId() {
            return categoryId;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public String getDeliveType() {
            return deliveType;
        }

        public String getDetails() {
            return details;
        }

        public String getGoodsCheckMsg() {
            return goodsCheckMsg;
        }

        public String getGoodsPhoto() {
            return goodsPhoto;
        }

        public List<GoodsTypeBean> getGoodsType() {
            return goodsType;
        }

        public String getMainPhoto() {
            return mainPhoto;
        }

        public String getName() {
            return name;
        }

        public String getParentCategoryId() {
            return parentCategoryId;
        }

        public String getParentCategoryName() {
            return parentCategoryName;
        }

        public String getPictures() {
            return pictures;
        }

        public String getState() {
            return state;
        }

        /**
         * Every field here is a String, including the price, rate and quantity, so they must be
         * parsed before any arithmetic; in FeiLei1Bean cashRate is an int.
         */
        public static class GoodsTypeBean {
            private String barterPrice;
            private String cashRate;
            private String id;
            private String quantity;
            private String type;

            public String getBarterPrice() {
                return barterPrice;
            }

            public String getCashRate() {
                return cashRate;
            }

            public String getId() {
                return id;
            }

            public String getQuantity() {
                return quantity;
            }

            public String getType() {
                return type;
            }
        }
    }
}

/*
 * Carries one product's detail under barterGoods: the item, its shop, its spec options, one user
 * review and the screen's current choice. Only typeId and goodNumber on the product and select on
 * each spec have setters, so the chosen spec and quantity are written back into this same object.
 * Nothing in the class ties typeId to the select flags; callers keep them in step.
 */
package com.telvonia.nyhshopb.Response;

import java.util.List;

/**
 * 商品详情：商品、规格、店铺与一条用户评价；goodNumber/typeId 为界面上选的数量和规格
 */
public class BarterProductDetailResponse {
    /**
     * Unlike most replies here, this class does not extend SupportResponse; null when the key is
     * missing.
     */
    private BarterGoodsBean barterGoods;

    public BarterGoodsBean getBarterGoods() {
        return barterGoods;
    }

    public static class BarterGoodsBean {
        private String autId;
        private String city;
        /**
         * A string, not a boolean, and it has no setter, so a toggle on screen is not stored here.
         */
        private String collectionStatus;
        private String county;
        private String deliveType;
        private String details;
        private String evaCount;
        private String goodsName;
        private String goodsPhoto;
        /**
         * Spec options; each carries its own price, cash rate, quantity and purchase limit, so
         * price and limits depend on which entry is chosen.
         */
        private List<GoodsTypeBean> goodsType;
        private String id;
        private String latAndLong;
        private String mainPhoto;
        private String name;
        private String pictures;
        private String province;
        private String salesCount;
        private String shopAddress;
        private String shopLogo;
        private String shopName;
        /**
         * Float score; an absent value reads as 0.0, the same as a real zero rating.
         */
        private float shopScore;
        private String shopTel;
        private String shopUserId;
        private String stock;
        /**
         * Holds the chosen spec id once set; before any setTypeId call it keeps whatever the reply
         * supplied, possibly null.
         */
        private String typeId;
        /**
         * A single review object, not a list; null when the reply has none.
         */
        private UserEvaluateBean userEvaluate;
        /**
         * Chosen quantity as a string; comparing it with purchaseLimit needs parsing, e.g. "3"
         * against a limit of 2 exceeds it.
         */
        private String goodNumber;

        public String getAutId() {
            return autId;
        }

        public String getCity() {
            return city;
        }

        public String getCollectionStatus() {
            return collectionStatus;
        }

        public String getCounty() {
            return county;
        }

        public String getDeliveType() {
            return deliveType;
        }

        public String getDetails() {
            return details;
        }

        public String getEvaCount() {
            return evaCount;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getGoodsPhoto() {
            return goodsPhoto;
        }

        public List<GoodsTypeBean> getGoodsType() {
            return goodsType;
        }

        public String getId() {
            return id;
        }

        public String getLatAndLong() {
            return latAndLong;
        }

        public String getMainPhoto() {
            return mainPhoto;
        }

        public String getName() {
            return name;
        }

        public String getPictures() {
            return pictures;
        }

        public String getProvince() {
            return province;
        }

        public String getSalesCount() {
            return salesCount;
        }

        public String getShopAddress() {
            return shopAddress;
        }

        public String getShopLogo() {
            return shopLogo;
        }

        public String getShopName() {
            return shopName;
        }

        public float getShopScore() {
            return shopScore;
        }

        public String getShopTel() {
            return shopTel;
        }

        public String getShopUserId() {
            return shopUserId;
        }

        public String getStock() {
            return stock;
        }

        public String getTypeId() {
            return typeId;
        }

        public void setTypeId(String typeId) {
            this.typeId = typeId;
        }

        public UserEvaluateBean getUserEvaluate() {
            return userEvaluate;
        }

        public String getGoodNumber() {
            return goodNumber;
        }

        public void setGoodNumber(String goodNumber) {
            this.goodNumber = goodNumber;
        }

        /**
         * One spec option; purchaseLimit is an int, so an absent limit reads as 0, the same value
         * as an explicit zero.
         */
        public static class GoodsTypeBean {
            private String barterPrice;
            private String cashRate;
            private String id;
            private int purchaseLimit;
            private String quantity;
            private String type;
            /**
             * Per-option selection flag set by the screen; keeping only one option selected is up
             * to the caller.
             */
            private boolean select;

            public String getBarterPrice() {
                return barterPrice;
            }

            public String getCashRate() {
                return cashRate;
            }

            public String getId() {
                return id;
            }

            public int getPurchaseLimit() {
                return purchaseLimit;
            }

            public String getQuantity() {
                return quantity;
            }

            public String getType() {
                return type;
            }

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }
        }

        /**
         * A preview review with name, portrait, score and content, the score kept as a string.
         */
        public static class UserEvaluateBean {
            private String content;
            private String score;
            private String userName;
            private String userPortrait;

            public String getContent() {
                return content;
            }

            public String getScore() {
                return score;
            }

            public String getUserName() {
                return userName;
            }

            public String getUserPortrait() {
                return userPortrait;
            }
        }
    }
}

/*
 * Holds the shop-side detail of one product: name, details, particulars, main photo, pictures,
 * retail and preferential prices, and isRed. Every field, including the prices and isRed, is a
 * String. Arithmetic or flag checks therefore need a null check and parsing first.
 */
package com.telvonia.nyhshopb.Response;

/**
 * 商品详情(店铺端)
 */
public class ProductDetailResponse extends SupportResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String details;
        private String isRed;
        private String mainPhoto;
        private String name;
        private String particulars;
        /**
         * pictures is a single String, not a list, so several picture addresses, if sent, arrive
         * packed in one value.
         */
        private String pictures;
        private String preferentialPrice;
        private String retailPrice;

        public String getDetails() {
            return details;
        }

        public String getIsRed() {
            return isRed;
        }

        public String getMainPhoto() {
            return mainPhoto;
        }

        public String getName() {
            return name;
        }

        public String getParticulars() {
            return particulars;
        }

        public String getPictures() {
            return pictures;
        }

        public String getPreferentialPrice() {
            return preferentialPrice;
        }

        public String getRetailPrice() {
            return retailPrice;
        }
    }
}

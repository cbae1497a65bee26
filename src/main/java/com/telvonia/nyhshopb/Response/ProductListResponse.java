/*
 * Holds a shop's product list. Each mData entry carries an id, name, particulars, main photo,
 * shopId, retail and preferential prices, and a selected flag. selected is the only writable
 * field: it starts false, and the screen flips it through setSelected.
 */
package com.telvonia.nyhshopb.Response;

import java.util.List;

/**
 * 商品列表，selected 记录界面上的勾选
 */
public class ProductListResponse extends SupportResponse {
    private List<mData> data;

    public List<mData> getData() {
        return data;
    }

    public static class mData {
        private String id;
        private String mainPhoto;
        private String name;
        private String particulars;
        private String preferentialPrice;
        private String retailPrice;
        private boolean selected;
        private String shopId;

        public String getId() {
            return id;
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

        public String getPreferentialPrice() {
            return preferentialPrice;
        }

        public String getRetailPrice() {
            return retailPrice;
        }

        /**
         * This boolean getter uses the get prefix, not is, so callers and bean tools must use
         * exactly getSelected.
         */
        public boolean getSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public String getShopId() {
            return shopId;
        }
    }
}

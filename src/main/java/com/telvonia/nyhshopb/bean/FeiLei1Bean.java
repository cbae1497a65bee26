/*
 * Holds a list of goods entries, each with id, name, photo, price, stock and sales fields, read as
 * received.
 */
package com.telvonia.nyhshopb.bean;

import java.util.List;

/**
 * 推荐商品
 */
public class FeiLei1Bean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * cash and cashRate are ints here, while GoodsTypeBean keeps cashRate as a String.
         */
        private int cash;
        private int cashRate;
        private String details;
        private String mainPhoto;
        private int marketingCurrency;
        private String name;
        /**
         * salesCount is a String, although stock is an int.
         */
        private String salesCount;
        private String state;
        private int stock;
        /**
         * id is a String, as in ClassSearchBean.ListBean.
         */
        private String id;

        public int getCash() {
            return cash;
        }

        public int getCashRate() {
            return cashRate;
        }

        public String getDetails() {
            return details;
        }

        public String getMainPhoto() {
            return mainPhoto;
        }

        public int getMarketingCurrency() {
            return marketingCurrency;
        }

        public String getName() {
            return name;
        }

        public String getSalesCount() {
            return salesCount;
        }

        public String getState() {
            return state;
        }

        public int getStock() {
            return stock;
        }

        public String getId() {
            return id;
        }
    }
}

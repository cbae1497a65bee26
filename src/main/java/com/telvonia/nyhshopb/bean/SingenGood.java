/*
 * A mutable holder, filled through setters, for one item bought directly: the delivery type is an
 * int, and cash rate, spec, logo, price, count and title are strings.
 */
package com.telvonia.nyhshopb.bean;

/**
 * 立即购买时的单个商品：配送方式、现金比例、规格、价格、数量
 */
public class SingenGood {
    /**
     * Starts at 0 until setDeliveryType runs; every other field starts null.
     */
    private int deliveryType;
    private String cashRate;
    private String goodsType;
    private String logo;
    /**
     * Price and count are strings, so a total such as price 12.50 times count 2 needs both parsed
     * first to give 25.00.
     */
    private String price;
    private String mNum;
    private String mTitle;

    public int getDeliveryType() {
        return deliveryType;
    }

    public void setDeliveryType(int deliveryType) {
        this.deliveryType = deliveryType;
    }

    public String getCashRate() {
        return cashRate;
    }

    public void setCashRate(String cashRate) {
        this.cashRate = cashRate;
    }

    public String getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getmNum() {
        return mNum;
    }

    public void setmNum(String mNum) {
        this.mNum = mNum;
    }

    public String getmTitle() {
        return mTitle;
    }

    public void setmTitle(String mTitle) {
        this.mTitle = mTitle;
    }
}

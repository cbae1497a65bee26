/*
 * A mutable row of three strings, name, price and stock, with a getter and setter for each;
 * nothing here checks or converts the text.
 */
package com.telvonia.nyhshopb.bean;

/**
 * 商品规格一行：名称、价格、库存
 */
public class ItemBean {
    private String name;
    private String price;
    private String stock;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getStock() {
        return stock;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }
}

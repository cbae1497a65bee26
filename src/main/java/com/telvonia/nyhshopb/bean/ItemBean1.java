/*
 * The same three-string row, but name, price and stock are given at construction, and it adds a
 * string id and an integer cash percentage.
 */
package com.telvonia.nyhshopb.bean;

/**
 * 商品规格一行：名称、价格、库存，另有现金比例(百分数)和规格id(编辑时才有)
 */
public class ItemBean1 {
    private String id;
    private String name;
    private String price;
    private String stock;
    private int cashPercent;

    /**
     * Leaves id null and cashPercent 0 until their setters run; for example, new ItemBean1("Red",
     * "12.5", "3") reports a null id and a percent of 0.
     */
    public ItemBean1(String name, String price, String stock) {
        this.name = name;
        this.price = price;
        this.stock = stock;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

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

    public int getCashPercent() {
        return cashPercent;
    }

    public void setCashPercent(int cashPercent) {
        this.cashPercent = cashPercent;
    }
}

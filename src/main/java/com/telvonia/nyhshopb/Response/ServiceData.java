/*
 * Holds one chosen service with id, name, photo, coin and num. It is built through setters and,
 * being Serializable, can be passed via an Intent. All fields are strings that start null, so any
 * field not set reads as null on the receiving page.
 */
package com.telvonia.nyhshopb.Response;

import java.io.Serializable;

/**
 * 选中的一项服务，经 Intent 传给下单页
 */
public class ServiceData implements Serializable {
    private String coin;
    private String id;
    private String name;
    private String num;
    private String photo;

    public String getCoin() {
        return coin;
    }

    public void setCoin(String coin) {
        this.coin = coin;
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

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }
}

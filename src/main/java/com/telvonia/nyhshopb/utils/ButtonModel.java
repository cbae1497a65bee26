/*
 * Plain data holder for a home category button. It stores an icon resource id, an id string and a
 * display name, each with a getter and setter, and checks none of them.
 */
package com.telvonia.nyhshopb.utils;

/**
 * 首页分类按钮：图标(R.mipmap)、id、名称
 */
public class ButtonModel {
    private int drawableIcon;
    private String id;
    private String name;

    public int getDrawableIcon() {
        return drawableIcon;
    }

    public void setDrawableIcon(int drawableIcon) {
        this.drawableIcon = drawableIcon;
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
}

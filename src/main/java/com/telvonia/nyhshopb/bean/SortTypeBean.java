/*
 * One option in a sort list: name, sort field and direction are fixed at construction, and the
 * selected flag is the only thing that can change later.
 */
package com.telvonia.nyhshopb.bean;

/**
 * 排序弹窗的一项：名称、排序字段(sortType)、方向(type)、是否选中
 */
public class SortTypeBean {
    private String name;
    private String sortType;
    private String type;
    private boolean select;

    public SortTypeBean(String name, String sortType, String type, boolean select) {
        this.name = name;
        this.sortType = sortType;
        this.type = type;
        this.select = select;
    }

    public String getName() {
        return name;
    }

    public String getSortType() {
        return sortType;
    }

    public String getType() {
        return type;
    }

    public boolean isSelect() {
        return select;
    }

    /**
     * Changes this one item only; keeping a single selection across the list is left to the
     * caller.
     */
    public void setSelect(boolean select) {
        this.select = select;
    }
}

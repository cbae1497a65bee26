/*
 * A region entry with its id, parent id, depth and sort. getTarget hands the city name to the
 * index library, which turns it into pinyin for ordering and letter grouping.
 */
package com.telvonia.nyhshopb.adapter;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;

/**
 * 省市县列表的一项，按 city 的拼音排序并分组
 */
public class CityBean extends BaseIndexPinyinBean {
    /**
     * The display name, which also serves as the pinyin source; a null city gives the library no
     * text.
     */
    private String city;
    private String id;
    private String parentId;
    private String depth;
    private String sort;

    public CityBean() {
    }

    /**
     * Sets only the name; id and parentId stay null until their setters run.
     */
    public CityBean(String city) {
        this.city = city;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setDepth(String depth) {
        this.depth = depth;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    @Override
    public String getTarget() {
        return city;
    }
}
